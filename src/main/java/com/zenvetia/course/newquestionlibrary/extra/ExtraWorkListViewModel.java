/*
 * Drives a two-tab exercise screen and loads one tab's exercise list. A tab click records a
 * statistic, sets the two observable flags so only the clicked side is true, and asks the hosting
 * activity to load the matching fragment. getAfterClassExerciseList posts the student id and
 * filters, then reports through a GroupWorkListener. It calls showLoading first and hideLoading on
 * every reply, then exactly one of onSuccess, onNetFailed or onDataFailed. While no listener is
 * set, every callback is skipped, so setListener must come before the request for its result to be
 * seen.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.databinding.ObservableBoolean;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.MVVMModel;
import com.zenvetia.course.entity.GroupWorkItemEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtraWorkListViewModel extends MVVMModel {
    /**
     * Left starts selected and right unselected, matching the screen before any tab is clicked.
     */
    public ObservableBoolean selectLeft=new ObservableBoolean(true);
    public ObservableBoolean selectRight=new ObservableBoolean();
    private GroupWorkListener listener;
    private ExtraWorkListActivity act;

    public ExtraWorkListViewModel(ExtraWorkListActivity act) {
        this.act = act;
    }

    public void onGroupWork() {
        UserActionStatisticUtil.recordAction(act,"click_group_homework_tag","class_exercises_list_page");
        // Both flags are written on each click so the two tabs never read as selected together.
        selectLeft.set(true);
        selectRight.set(false);
        if (act != null) {
            act.loadGroupWorkFragment();
        }
    }

    public void onGroupLink() {
        UserActionStatisticUtil.recordAction(act,"click_group_link_tag","class_exercises_list_page");
        selectLeft.set(false);
        selectRight.set(true);
        if (act != null) {
            act.loadGroupLinkFragment();
        }
    }

    public void getAfterClassExerciseList(int ordDetailId, int subjectId, int termNum, String type) {
        // Loading is shown before the request is queued; each callback below hides it again, so
        // the pair always closes.
        showLoading();
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/afterClassExercise/getAfterClassExerciseList")
                .putInt("studentId", AccountUtils.getIntUserId(act))
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .putInt("termNum", termNum)
                .putParams("type", type)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error goes to onNetFailed, which the fragments treat as
                        // retryable, unlike onDataFailed.
                        Log.i("ykn", "getAfterClassExerciseList onError: ");
                        hideLoading();
                        if (listener != null) {
                            listener.onNetFailed();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "getAfterClassExerciseList onResponse: " + response);
                        hideLoading();
                        // A null body is handled like a server-side failure, not like a network
                        // error.
                        if (response == null) {
                            onDataFailed();
                            return;
                        }
                        // Only rs equal to 1 counts as success; optInt yields 0 when the key is
                        // absent, so a reply without rs falls to onDataFailed.
                        if (response.optInt("rs") == 1) {
                            JSONArray jsonArray = response.optJSONArray("resultMessage");
                            // An absent or empty resultMessage array is reported as onDataFailed,
                            // so onSuccess never receives a list parsed from an empty array.
                            if (jsonArray == null || jsonArray.length() == 0) {
                                onDataFailed();
                                return;
                            }
                            List<GroupWorkItemEntity> list = GroupWorkItemEntity.parseJSONArray(jsonArray);
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        } else {
                            onDataFailed();
                        }
                    }
                });
    }

    /**
     * These wrappers hold the null check on the listener so the request code can call them
     * unconditionally.
     */
    private void hideLoading() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    private void showLoading() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    private void onDataFailed() {
        if (listener != null) {
            listener.onDataFailed();
        }
    }

    public void setListener(GroupWorkListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for one list request: hideLoading pairs with showLoading, followed by one outcome
     * per reply.
     */
    public interface GroupWorkListener {
        void hideLoading();

        void showLoading();

        void onSuccess(List<GroupWorkItemEntity> list);

        void onNetFailed();

        void onDataFailed();
    }
}
