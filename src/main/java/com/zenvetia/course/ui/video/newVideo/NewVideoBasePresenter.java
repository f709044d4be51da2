/*
 * Serves as the shared base for the video-screen presenters. The static factory picks a concrete
 * subclass from a line index and the point flag, and the instance methods post requests through
 * ZenvetiaOkHttp and pass results back through the NetworkControlForPresenter given at
 * construction. The context, the user id read once in the constructor and that callback object are
 * the state the request methods share. Responses arrive asynchronously, and every handler that
 * reports back checks the callback for null first, so a presenter without one still sends requests
 * but drops their results. The network-change callbacks and getToken do nothing here, and a
 * subclass may override them.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.QuizzesPaperEntity;
import com.zenvetia.course.util.ConnectionChangeReceiver;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewVideoBasePresenter implements ConnectionChangeReceiver.ConnectionChangeOnClickLister, ControlVideoRequestListener {
    protected static final String JOINTYPEONLIVE = "0";
    protected static final String JOINTYPEPOINT = "1";
    protected static final int ONLIVE_JOIN_RECOUND = 1;
    protected static final int POINT_JOIN_RECOUND = 2;
    public Context context;
    protected String token;
    protected String signl;
    protected NetworkControlForPresenter networkControlForPresenter;
    //是否是点播
    protected boolean isPoint = false;

    /**
     * Logged-in user id, read once from AccountUtils in the constructor and sent as userId by the
     * join-record, red-envelope and quiz requests. A later account change is not picked up unless
     * the field is reassigned.
     */
    protected int userId;

    /**
     * Resolves userId immediately, so the context must already be usable by AccountUtils when a
     * presenter is built.
     */
    public NewVideoBasePresenter(Context context, NetworkControlForPresenter networkControlForPresenter,boolean isPoint) {
        this.context = context;
        this.userId = AccountUtils.getIntUserId(context);
        this.networkControlForPresenter = networkControlForPresenter;
        this.isPoint = isPoint;
    }

    /**
     * Maps the chosen line index to a presenter: 0 to GenseeNewVideoPresenter, 1 to
     * ZalrerexNewVideoPresenter, and 2 to the Baijia point or onlive presenter depending on
     * isPoint. Any other index returns null, so callers must null-check.
     */
    public static NewVideoBasePresenter getPresenter(Context context, NetworkControlForPresenter networkControlForPresenter, int afterChoosePointLine,boolean isPoint) {
        NewVideoBasePresenter newVideoBasePresenter = null;
        switch (afterChoosePointLine) {
            case 0:
                newVideoBasePresenter = new GenseeNewVideoPresenter(context, networkControlForPresenter,isPoint);
                break;
            case 1:
                newVideoBasePresenter = new ZalrerexNewVideoPresenter(context, networkControlForPresenter,isPoint);
                break;
            case 2:
                if(isPoint){
                    newVideoBasePresenter = new BaijiaPointNewVideoPresenter(context, networkControlForPresenter,isPoint);
                }else {
                    newVideoBasePresenter = new BaijiaOnliveNewVideoPresenter(context, networkControlForPresenter,isPoint);
                }
                break;
            default:
                break;
        }
        return newVideoBasePresenter;
    }

    /**
     * Posts a join record for the teaching unit with userId and statisticsType. The callback only
     * logs the outcome, so neither a success nor a failure reaches the UI. Nothing is sent while
     * context is null.
     */
    public void getJoinRecoud(boolean isNoFree, int teachUnitId, int statisticsType) {
        if(context != null){
            StringCallback stringCallback = new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("videodev","status"+e);
                }

                @Override
                public void onResponse(String response, int id) {
                    if(response != null){
                        Log.e("videodev","getJoinRecoud"+response);
                    }
                }
            };
            if(isNoFree){
                ZenvetiaOkHttp.post()
                        .url("mobile_uc/live/joinRecord.action")
                        .putParams("userId",userId)
                        .putParams("teachUnitId",teachUnitId)
                        .putParams("statisticsType",statisticsType)
                        .build()
                        .execute(stringCallback);
            }else {
                ZenvetiaOkHttp.post()
                        .url("mobile_uc/live/joinRecord.action")
                        .putParams("userId",userId)
                        .putParams("teachUnitId",teachUnitId)
                        .putParams("statisticsType",statisticsType)
                        .build()
                        .execute(stringCallback);
            }

        }
    }

    /**
     * Asks the server whether the gift feature is on, sending the id as courseId, and reports the
     * answer through chatGiftView. Errors are ignored, and a null response or a missing
     * resultMessage leaves the gift view as it was.
     */
    public void getIsShowGiftView(final long teachUnitId){
        ZenvetiaOkHttp.post()
                .url("mobile_um/gift_system/getIsGiftFunction")
                .putParams("courseId",teachUnitId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if(response!=null){
                            JSONObject jsonObject = response.optJSONObject("resultMessage");
                            if(jsonObject!=null){
                                // A missing field defaults to -1, so only an explicit 1 shows the
                                // gift view; for example, 0 or an absent value both call
                                // chatGiftView(false).
                                int isGiftFunction = jsonObject.optInt("isGiftFunction",-1);
                                if(networkControlForPresenter != null){
                                    if(isGiftFunction == 1){
                                        networkControlForPresenter.chatGiftView(true);
                                    }else {
                                        networkControlForPresenter.chatGiftView(false);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 红包弹框展示时机--获取判断用户是否已经在当前课程内领取过红包
     * */
    public void haveSnatchedRedEnvelope(int teacherUnitId){
        ZenvetiaOkHttp.post()
                .url("mobile_um/score_system/haveSnatchedRedEnvelope")
                .putParams("userId",userId)
                .putParams("relId",teacherUnitId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if(response!=null){
                            try {
                                // getJSONObject and getInt throw when resultMessage or state is
                                // absent or has the wrong type. The exception is only printed, so
                                // in that case showRedEnvelope is never called.
                                JSONObject jsonObject = response.getJSONObject("resultMessage");
                                int state = jsonObject.getInt("state");
                                if(networkControlForPresenter!= null){
                                    // A state of 0 asks the callback to show the red envelope, and
                                    // any other value, for example 1, hides it.
                                    if(state ==0){
                                        networkControlForPresenter.showRedEnvelope(true);
                                    }else {
                                        networkControlForPresenter.showRedEnvelope(false);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Fetches quiz papers for a teaching unit, sending quizzesId as quizzesGroupId, and hands the
     * parsed list to setQuizzess. The handler returns silently on a null response, a missing
     * resultMessage, or a missing or empty quizzesPaperList. So the callback is only called with
     * papers parsed from a non-empty array and is never used to clear an earlier list.
     */
    public void getQuizzesPaperList(final int teachUnitId, final String quizzesId ){
        ZenvetiaOkHttp.post()
				.url("mobile_uc/my_tiku/getQuizzesPaperList")
				.putParams("userId", userId)
				.putParams("teachUnitId", teachUnitId)
                .putParams("quizzesGroupId", quizzesId)
                .build()
				.execute(new JSONObjectCallback2() {

					@Override
					public void onError(Call call, Exception e, int id) {

                    }

					@Override
					public void onResponse(JSONObject response, int id) {
						if (null == response)
							return;
						JSONObject message = response
								.optJSONObject("resultMessage");
						if (null == message)
							return;
						JSONArray array = message
								.optJSONArray("quizzesPaperList");
						if (null == array || array.length() == 0) {
							return;
						}
						List<QuizzesPaperEntity> quizzesArr = QuizzesPaperEntity
								.pareQuizzesForJSONArray(array);
						if (null != quizzesArr) {
							if(networkControlForPresenter != null){
                                networkControlForPresenter.setQuizzess(quizzesArr);
                            }
						}
					}
				});
    }

    @Override
    public void onTypeMobileStatus() {

    }

    @Override
    public void onTypeWifiStatus() {

    }

    @Override
    public void onNetNoLink() {

    }

    /**
     * Posts the toast to the UI thread, so it can be called from network callbacks. It does
     * nothing when context is null or is not an Activity, because runOnUiThread needs an Activity.
     */
    protected void commonToast(final String content){
        if(null != context&&context instanceof Activity ){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(context,content);
                }
            });
        }
    }

    public void getToken() {

    }
}
