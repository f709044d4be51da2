/*
 * Sends three asynchronous POST requests to the live-course scoring service and passes the results
 * back to the owning VideoFeedBackFragment. The requests submit a score with feedback and labels,
 * load an existing score record, and load the label choices for a given score. The fragment is
 * updated only through its callback methods. getScoreLabelList stores the latest requested score
 * in nowscore, so a slower response for an earlier score is dropped instead of overwriting newer
 * labels.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.FeedBackLabelEntity;
import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class VideoFeedBackPresenter {

    private VideoFeedBackFragment fragment;
    private Activity mActivity;
    /**
     * Score of the most recent getScoreLabelList call, compared in its callback to spot stale
     * responses.
     */
    private int nowscore;
    private List<FeedBackLabelsEntity> entityList;
    /**
     * Last score record parsed by getScoreRecord.
     */
    private FeedBackLabelEntity eityty;

    public VideoFeedBackPresenter(VideoFeedBackFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.mActivity = activity;
    }

    /**
     * 添加评分记录
     */
    public void addScoreRecord(int userId, int score, String feedBack, long teachUnitId, List<Integer> consultLabels) {
        // teachUnitId is sent as a string by concatenation, and scoreTypeCode is fixed. Success
        // calls setSumbitSuccess; failure shows a warning and switches the fragment's submitting
        // state off.
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/live/addScoreRecord.action")
                .putParams("userId", userId)
                .putParams("score", score)
                .putParams("feedback", feedBack)
                .putParams("teachUnitId", teachUnitId + "")
                .putParams("scoreTypeCode", "CS_APP_ANDROID")
                .putParams("labels", consultLabels)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Returns before touching any UI when either reference is null, so a late
                        // failure after teardown does nothing.
                        if (mActivity == null || fragment == null) {
                            return;
                        }
                        ToastManager.showIcon(mActivity, R.drawable.icon_common_warning, "评价失败,请您稍后再试");
                        fragment.setSumbitingView(false);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // No fragment callback runs for a null response.
                        if (response != null) {
                            fragment.setSumbitSuccess();
                        }
                    }
                })
        ;
    }

    /**
     * 获取评分记录
     */
    public void getScoreRecord(int userId, long teacherUnitId) {
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/live/getScoreRecord.action")
                .putParams("userId", userId)
                .putParams("teachUnitId", teacherUnitId + "")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        super.onError(call, e, id);
                        if (mActivity == null)
                            return;
                        // The failure is only logged, and the log call is posted to the activity's
                        // UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("VideoFeedBack", "getScoreRecord :" + e.toString());
                            }
                        });

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            Gson gson = new Gson();
                            // The whole response object is mapped by Gson onto
                            // FeedBackLabelEntity.
                            eityty = gson.fromJson(response.toString(), FeedBackLabelEntity.class);
                            if (eityty == null || fragment == null)
                                return;
                            // A score of 0 is treated as "no record yet", so the fragment is only
                            // updated for a nonzero score.
                            if (eityty.getScore() != 0) {
                                fragment.setNewScoreRecordView(eityty);
                            }
                        }
                    }
                })
        ;
    }

    /**
     * 获取评分标签
     */
    public void getScoreLabelList(final int score) {
        // Set before the request goes out, so a later call replaces the value even while earlier
        // requests are still pending.
        nowscore = score;
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/live/getScoreLabelList.action")
                .putParams("score", score)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            // Drops stale responses. If score 3 is requested and then 5, nowscore
                            // is 5 when the reply for 3 arrives, 5 != 3, and that reply is
                            // ignored.
                            if (fragment == null || nowscore != score)
                                return;
                            // The parsed list is kept in entityList and handed to the fragment.
                            entityList = FeedBackLabelsEntity.getListForJSONArray(response);
                            fragment.setEntityListForService(entityList);
                        }
                    }
                });
    }
}
