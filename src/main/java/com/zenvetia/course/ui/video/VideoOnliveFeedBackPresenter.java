/*
 * Sends one feedback record to the server and reports the outcome as a toast. setFeedBackForNet
 * reads the user id through AccountUtils and posts it with the unit id, problem labels, detail
 * text and course name to a relative path. The callback shows a success or failure toast on the
 * activity's UI thread. Nothing is returned to the caller.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;

import okhttp3.Call;

import org.json.JSONObject;

public class VideoOnliveFeedBackPresenter {
    private Activity act;

    /**
     * The activity provides the user id lookup and the toast context.
     */
    public VideoOnliveFeedBackPresenter(Activity act) {
        this.act = act;
    }

    public void setFeedBackForNet(String courseName, long teachUnitId, String feedbackProblem, String problemDetail) {
        // With no activity there is no user id to read, so nothing is sent.
        if(act == null) return ;
        int userId = AccountUtils.getIntUserId(act);
        ZenvetiaOkHttp.post().url("mobile_uc/problem_back/addFeedBack")
                .putParams("userId", userId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("feedbackProblem", feedbackProblem)
                .putParams("problemDetail", problemDetail)
                .putParams("teachUnitName", courseName)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null response counts as neither success nor failure, so no toast is
                        // shown.
                        if(response != null){
                            if(act != null) {
                                // The toast is posted to the UI thread because the callback may
                                // run off it.
                                act.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastManager.showText(act, "反馈成功");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failed request shows the same failure toast, whatever the exception.
                        if(act != null) {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastManager.showText(act, "反馈失败");
                                }
                            });
                        }
                    }
                });
    }
}
