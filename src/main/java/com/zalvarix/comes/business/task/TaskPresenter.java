/*
 * Sends the task-list and task-status requests and reports their results to the attached view.
 * Each reply goes through ifViewAttached, so it is dropped when no view is attached. Each result
 * is reported with the request's path constant as url, so the view can tell the two requests
 * apart. Network failures are reported with type 2, and replies whose error_code is not "00000"
 * with type 1.
 */
package com.zalvarix.comes.business.task;

import android.support.annotation.NonNull;

import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.net.GetBuilderExtend;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskPresenter extends MvpBasePresenter<BaseMvpView> {
    /**
     * Relative paths appended to NetConstance.getBkllDomain() to form the requests. They also
     * serve as the url tag in view callbacks.
     */
    public static final String TASK_LIST = "v2/public/get-task-list";
    public static final String TASK_EDIT = "v2/task/edit";


    /**
     * The token is added only for logged-in users, so guests also get a list. region_id is sent
     * every time.
     */
    public void getTaskList() {
        GetBuilderExtend getBuilderExtend = OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain()+TASK_LIST);
        if (AccountUtils.getLoginStatus()) {
            getBuilderExtend.addTokenInfo();
        }
        getBuilderExtend.addParams("region_id", AccountUtils.getRegionId());
        getBuilderExtend.build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        view.showError("拉取任务列表失败",2,TASK_LIST);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response) {
                ifViewAttached(new ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // A missing error_code reads as an empty string and so counts as a
                        // failure, as does a missing data object.
                        if (!response.optString("error_code").equals("00000")) {
                            view.showError("拉取任务列表失败",1,TASK_LIST);
                        } else {
                            JSONObject data = response.optJSONObject("data");
                            if (data == null) {
                                view.showError("拉取任务列表失败",1,TASK_LIST);
                            } else {
                                List<TaskSection> taskSections = new ArrayList<>();
                                // Missing counts read as 0.
                                int toNum = data.optInt("todo_num");
                                int canDoNum = data.optInt("can_done_num");
                              if(data.optJSONArray("todo")!=null){
                                  List<TaskItem> todoItems = new Gson().fromJson(data.optJSONArray("todo").toString(), new
                                          TypeToken<List<TaskItem>>() {
                                          }.getType());
                                  if (todoItems != null && todoItems.size() != 0) {
                                      TaskSection taskSection = new TaskSection(true, "待完成###" + canDoNum + "/" + toNum);
                                      taskSections.add(taskSection);
                                      for(TaskItem taskItem:todoItems){
                                          taskSections.add(new TaskSection(taskItem));
                                      }
                                  }

                              }
                                if(data.optJSONArray("done")!=null){
                                    List<TaskItem> doneItems = new Gson().fromJson(data.optJSONArray("done").toString(), new
                                            TypeToken<List<TaskItem>>() {
                                            }.getType());
                                    if (doneItems != null && doneItems.size() != 0) {
                                        TaskSection taskSection = new TaskSection(true, "已完成");
                                        taskSections.add(taskSection);
                                        for(TaskItem taskItem:doneItems){
                                            taskSections.add(new TaskSection(taskItem));
                                        }
                                    }

                                }
                                view.showSuccess(taskSections,TASK_LIST);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts a status change for one user task and always adds the token. The activity sends type 1
     * to complete and 3 to reactivate. Success carries no data, so the view receives null with
     * TASK_EDIT.
     */
    public void editTaskStatus(int userTaskId, int type) {
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain()+TASK_EDIT)
                .addTokenInfo()
                .addParams("user_task_id", String.valueOf(userTaskId))
                .addParams("operation", String.valueOf(type))
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        view.showError("拉取任务列表失败",2,TASK_EDIT);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response) {
                ifViewAttached(new ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        if (!response.optString("error_code").equals("00000")) {
                            view.showError("拉取任务列表失败",1,TASK_EDIT);
                        } else {

                            view.showSuccess(null,TASK_EDIT);
                        }
                    }
                });
            }
        });
    }
}
