/*
 * Sends the to-do list and status-edit requests and passes the results to the attached view.
 * getTaskList turns the response into one flat list of TaskSection entries: a pending header
 * followed by its tasks, then a finished header followed by its tasks. editTaskStatus reports only
 * success or failure, so the view must remember which task it edited. Every callback goes through
 * ifViewAttached, so results that arrive after detachView are dropped.
 */
package com.zalvarix.is.coming.business.task;

import android.support.annotation.NonNull;

import com.zalvarix.is.coming.base.BaseMvpView;
import com.zalvarix.is.coming.base.net.GetBuilderExtend;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskPresenter extends MvpBasePresenter<BaseMvpView> {

    /**
     * These paths are both appended to the domain and passed back to the view as the url argument
     * that identifies the request.
     */
    public static final String TASK_LIST = "v2/public/get-task-list";
    public static final String TASK_EDIT = "v2/task/edit";//参数 user_task_id

    public void getTaskList() {
        GetBuilderExtend getBuilderExtend = OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + TASK_LIST);
        // The token is added only when logged in, so a logged-out user still gets a list request,
        // just without the token.
        if (AccountUtils.getLoginStatus()) {
            getBuilderExtend.addTokenInfo();
        }
        getBuilderExtend
                .addParams("region_id", AccountUtils.getRegionId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, final int id) {
                        // Transport failures report error type 2; a bad error_code or a missing
                        // data object reports type 1.
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("拉取任务列表失败", 2, TASK_LIST);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {

                                // Any error_code other than "00000", or a missing one, is treated
                                // as a failure.
                                if (!response.optString("error_code").equals("00000")) {
                                    view.showError("拉取任务列表失败", 1, TASK_LIST);
                                } else {
                                    JSONObject jsonArray = response.optJSONObject("data");
                                    if (jsonArray == null) {
                                        view.showError("拉取任务列表失败", 1, TASK_LIST);
                                    } else {


                                        // Entries are added in display order, since the adapter
                                        // shows them in exactly this sequence.
                                        List<TaskSection> taskSections = new ArrayList<>();

                                        // optInt returns 0 for missing counts, so the header text
                                        // then reads "0/0".
                                        int toNum = jsonArray.optInt("todo_num");
                                        int canDoNum = jsonArray.optInt("can_done_num");
                                        JSONArray todo = jsonArray.optJSONArray("todo");
                                        if (todo != null) {
                                            List<TaskItem> examCycleInfos = new Gson()
                                                    .fromJson(
                                                            jsonArray.optJSONArray("todo").toString(),
                                                            new TypeToken<List<TaskItem>>() {
                                                            }.getType()
                                                    );
                                            // A missing or empty array adds no header at all. For
                                            // example, 2 pending tasks and 1 finished task give 5
                                            // entries: header, 2 tasks, header, 1 task.
                                            if (examCycleInfos != null && examCycleInfos.size() != 0) {
                                                // The "###" separator splits the label from the
                                                // count; the adapter shows only the label.
                                                TaskSection taskSection = new TaskSection(true, "待完成"
                                                        + "###" + canDoNum + "/" + toNum);
                                                taskSections.add(taskSection);
                                                for (TaskItem taskItem : examCycleInfos) {
                                                    taskSections.add(new TaskSection(taskItem));
                                                }
                                            }
                                        }


                                        JSONArray done = jsonArray.optJSONArray("done");
                                        if (done != null) {
                                            List<TaskItem> examCycleInfos = new Gson()
                                                    .fromJson(
                                                            jsonArray.optJSONArray("done").toString(),
                                                            new TypeToken<List<TaskItem>>() {
                                                            }.getType()
                                                    );
                                            // The finished header carries no count, so splitting
                                            // it on "###" leaves the label as it is.
                                            if (examCycleInfos != null && examCycleInfos.size() != 0) {
                                                TaskSection taskSection = new TaskSection(true, "已完成");
                                                taskSections.add(taskSection);
                                                for (TaskItem taskItem : examCycleInfos) {
                                                    taskSections.add(new TaskSection(taskItem));
                                                }
                                            }
                                        }

                                        // An empty list is still reported as success; the activity
                                        // shows the empty view for it.
                                        view.showSuccess(taskSections, TASK_LIST);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Always sends the token, because the activity only calls this for logged-in users. The
     * operation value comes from the activity: 1 for a pending task and 3 for a confirmed
     * reactivation.
     */
    public void editTaskStatus(int userTaskId, int operationType) {
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + TASK_EDIT)
                .addTokenInfo()
                .addParams("user_task_id", String.valueOf(userTaskId))
                .addParams("operation", String.valueOf(operationType))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, final int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("拉取任务列表失败", 2, TASK_EDIT);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                if (!response.optString("error_code").equals("00000")) {
                                    view.showError("拉取任务列表失败", 1, TASK_EDIT);
                                } else {
                                    // A null result is passed on success, which is why the
                                    // activity uses its remembered item to choose the toast.
                                    view.showSuccess(null, TASK_EDIT);
                                }
                            }
                        });
                    }
                });
    }
}
