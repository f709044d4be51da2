/*
 * Fetches the data for the transcript share screen from three endpoints under NetEnv.getQYJHost(),
 * posting the user's integer ID and version info each time, and reports results to shareView.
 * Every request shows loading first and hides it again in its callbacks, and a failed request ends
 * in showNoNetwork. getScoreById keeps a counter across calls, so empty results ask the view for
 * the next score only a limited number of times before it gives up with showNoScores.
 */
package com.zenvetia.course.ui.transcript;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.GsonUtil;
import com.zenvetia.course.entity.ShareRankEntity;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.entity.TscriptScoreEntity;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <p>分享页面的presenter</p>
 *
 */

public class SharePresenter implements TranscriptShareConstract.sharePresenter {

    /**
     * Counts empty score results seen while inType is false; it starts at 0 for each presenter and
     * nothing here resets it.
     */
    private int count; //没有成绩时已请求下一份成绩的次数
    private Context context;
    /**
     * Passed to showNoScores in place of a ticket ID when the student-info request answers rs -1.
     */
    private static final String NO_PERMISSION = "no_permission";
    private TranscriptShareConstract.shareView shareView;
    public SharePresenter(Context context, TranscriptShareConstract.shareView shareView) {
        this.context = context;
        this.shareView = shareView;
    }

    @Override
    public void getStuInfo() {
        // shareView is set only in the constructor, so this check also covers the callbacks below.
        if (shareView == null) return;
        shareView.showLoading();
        ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "info/app/getStuInfo")
                .putInt("id", AccountUtils.getIntUserId(context))
                .addVersionInfo(context)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        shareView.hideLoading();
                        Log.d("yxy", "onResponse: " + response);
                        // A null response only hides loading; the view gets no other call.
                        if (response == null) return;
                        // optInt gives 0 for a missing rs, which falls to the last branch and
                        // shows the no-network state.
                        int rs = response.optInt("rs");
                        if (rs == -1) {
                            response.optString("rsdesp");
                            shareView.showNoScores(NO_PERMISSION);
                        } else if (rs == 1) {
                            // Only a resultMessage object that parses into a non-null
                            // StuInfoEntity reaches getRequestId; otherwise this branch calls
                            // nothing on the view.
                            JSONObject object = response.optJSONObject("resultMessage");
                            if (object != null) {
                                StuInfoEntity entity = GsonUtil.jsonToObj(object.toString(), StuInfoEntity.class);
                                if (entity != null) shareView.getRequestId(entity);
                            }
                        } else {
                            shareView.showNoNetwork();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        shareView.hideLoading();
                        shareView.showNoNetwork();
                    }
                });
    }

    @Override
    public void getScoreById(final boolean inType, int packageId, final String ticketId) {
        //inType为false时，没有成绩就继续获取下一份成绩，超过次数后不再获取
        if (shareView == null) return;
        shareView.showLoading();
        ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "exam/app/getScoreById")
                .putInt("id", AccountUtils.getIntUserId(context))
                .putInt("packageId", packageId)
                .putParams("ticketId", ticketId)
                .addVersionInfo(context)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("yxy", "onResponse: " + response);
                        if (response == null) {//如果对应的成绩已经不存在
                            shareView.showNoScores(ticketId);
                        } else {
                            TscriptScoreEntity entity = GsonUtil.jsonToObj(response.toString(), TscriptScoreEntity.class); //可能没有成绩
                            if (entity != null && CollectionUtil.isEmpty(entity.getCurrentScoreList())) {
                                // With inType true there is no retry, and an empty ticketId is
                                // reported as null.
                                if (inType) {
                                    if (TextUtils.isEmpty(ticketId)) {
                                        shareView.showNoScores(null);
                                    } else {
                                        shareView.showNoScores(ticketId);
                                    }
                                } else {
                                    // count rises on every empty result in both branches, so the
                                    // first four empty results ask for the next score and the
                                    // fifth and later ones show no-scores.
                                    if (count < 4) {
                                        shareView.getNextScore();
                                    } else {
                                        shareView.showNoScores(ticketId);
                                    }
                                    count++;
                                }
                            } else {
                                shareView.updateCurrentScore(entity);
                            }
                        }
                        shareView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        shareView.hideLoading();
                        shareView.showNoNetwork();
                    }
                });
    }

    @Override
    public void getFinishInfo() {
        if (shareView == null) return;
        shareView.showLoading();
        ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "info/app/getUserRankInfo")
                .putInt("id", AccountUtils.getIntUserId(context))
                .addVersionInfo(context)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        shareView.hideLoading();
                        shareView.showNoNetwork();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        shareView.hideLoading();
                        Log.d("yxy", "onResponse: " + response);
                        if (response != null) {
                            ShareRankEntity entity = GsonUtil.jsonToObj(response.toString(), ShareRankEntity.class);
                            shareView.updateFinishInfo(entity);
                        }
                    }
                });

    }


}
