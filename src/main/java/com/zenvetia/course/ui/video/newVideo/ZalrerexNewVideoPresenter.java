/*
 * Requests a room-join token by sending a POST to one of three endpoints, chosen by the caller's
 * flags, and passes the token to the NetworkControlForPresenter. Success calls
 * onZalrerexTokenCallBack. Network errors, JSON errors and non-success codes in the free branch
 * call getTokenError. Every callback checks the listener for null first. The make-up and regular
 * branches also keep the token in the inherited token field; the free branch does not.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 欢拓SDKpresenter
 *
 */

public class ZalrerexNewVideoPresenter extends NewVideoBasePresenter{

    /**
     * Passes the context, listener and isPoint flag to NewVideoBasePresenter; requestToken reads
     * all three as inherited fields.
     */
    public ZalrerexNewVideoPresenter(Context context, NetworkControlForPresenter networkControlForPresenter, boolean isPoint) {
        super(context, networkControlForPresenter,isPoint);
    }

    /**
     * The make-up flag takes precedence over the free flag. isMakeMissed=true with isfree=true
     * goes to the make-up branch, false with true goes to the free branch, and false with false
     * sends the regular request. The regular request's joinType is JOINTYPEPOINT when isPoint is
     * set and JOINTYPEONLIVE otherwise.
     */
    @Override
    public void requestToken(String classNumber, String userId, String userName, long teachUnitId,int userType,boolean isfree,int courseStatus, boolean isMakeMissed, String makeCourseId) {
        // The make-up request sends makeCourseId as playWebcastId with a fixed joinType string,
        // using the domain from NetEnv.
        if(isMakeMissed){
            //欢托直播课补录
            ZenvetiaOkHttp.post()
                    .unsafe()
                    .url(NetEnv.getHuanTuoDomain() + "player-war/pt_uc/newLive/getJoinRoomTokenForMakeUp.action")
                    .putParams("userId", userId)
                    .putParams("teachUnitId", teachUnitId)
                    .putParams("playWebcastId", makeCourseId)
                    .putParams("joinType", "1")
                    .addVersionInfo(context)
                    .build()
                    .execute(new JSONObjectCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The toast is shown before the error is reported, so the user sees it
                            // even when no listener is set.
                            commonToast("课程暂未生成,请先学习其他内容");
                            if(networkControlForPresenter != null){
                                networkControlForPresenter.getTokenError(e.toString());
                            }
                        }
                        @Override
                        public void onResponse(JSONObject response, int id) {
                            try {
                                // The token is stored in the token field before the callback. If
                                // access_token is missing, the error callback fires instead.
                                token = response.getString("access_token");
                                Log.d("ZalrerexMakeMissedLess", "teachUnitId :" + teachUnitId);
                                if(networkControlForPresenter != null){
                                    // The listener receives the same value that was just stored in
                                    // the token field.
                                    networkControlForPresenter.onZalrerexTokenCallBack(token);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A response without access_token is reported exactly like a
                                // network failure; only the message text tells the two apart.
                                if(networkControlForPresenter != null){
                                    networkControlForPresenter.getTokenError(e.toString());
                                }
                            }
                        }
                    });
        }
        else if(isfree){
            //自由试听直播
            ZenvetiaOkHttp.post()
                    .unsafe()
                    .url(NetConstant.NET_GET_NEW_JOIN_ROOM_TOKEN)
                    .putParams("userId",userId)
                    .putParams("id",teachUnitId)
                    .putParams("lessonStatus",   courseStatus)
                    .addVersionInfo(context)
                    .build()
                    .execute(new JSONObjectCallback2() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if(networkControlForPresenter != null){
                        networkControlForPresenter.getTokenError(e.toString());
                    }
                }
                @Override
                public void onResponse(JSONObject response, int id) {
                    // Success needs a non-null response with rs equal to 1, and optInt yields 0
                    // when rs is absent. For example, {"rs":1,"resultMessage":"abc"} gives token
                    // "abc", while {"rs":0} calls getTokenError with that JSON text.
                    if (response != null && response.optInt("rs") == 1) {
                        String freeToken = null;
                        try {
                            // The free branch reads its token from resultMessage, not
                            // access_token, and leaves the token field untouched.
                            freeToken = response.getString("resultMessage");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(networkControlForPresenter != null){
                                networkControlForPresenter.getTokenError(e.toString());
                            }
                            return;
                        }
                        // If resultMessage was missing, the error callback has already fired
                        // and this point is not reached.
                        if(networkControlForPresenter != null){
                            networkControlForPresenter.onZalrerexTokenCallBack(freeToken);
                        }
                    } else if(networkControlForPresenter != null){
                        // A null response is reported as the text "empty response", so on this
                        // path the listener gets a non-null message.
                        networkControlForPresenter.getTokenError(response == null ? "empty response" : response.toString());
                    }
                }
            });
        }
        else {
            //正常直播
            ZenvetiaOkHttp.post()
                    .unsafe()
                    .url(NetEnv.getHuanTuoDomain() + "player-war/pt_uc/newLive/getJoinRoomToken.action")
                    .putParams("userId", userId)
                    .putParams("teachUnitId", teachUnitId)
                    .putParams("joinType", isPoint ? JOINTYPEPOINT : JOINTYPEONLIVE)
                    .addVersionInfo(context)
                    .build()
                    .execute(new JSONObjectCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // This branch and the make-up branch show different toasts on error;
                            // the free branch shows none.
                            commonToast("服务请求超时，请退出后尝试重新进入");
                            if(networkControlForPresenter != null){
                                networkControlForPresenter.getTokenError(e.toString());
                            }
                        }
                        @Override
                        public void onResponse(JSONObject response, int id) {
                            try {
                                // This is handled the same way as the make-up branch: a missing
                                // access_token fires the error callback.
                                token = response.getString("access_token");
                                // Only teachUnitId is logged.
                                Log.i("ZalrerexPointSdkPre", "teachUnitId :" + teachUnitId);
                                if(networkControlForPresenter != null){
                                    networkControlForPresenter.onZalrerexTokenCallBack(token);
                                }
                            } catch (JSONException e) {
                                // A JSON error takes the same path to getTokenError as a network
                                // error.
                                e.printStackTrace();
                                if(networkControlForPresenter != null){
                                    networkControlForPresenter.getTokenError(e.toString());
                                }
                            }
                        }
                    });

        }

    }
}
