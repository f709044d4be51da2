/*
 * Fetches a replay token for recorded playback and passes it to networkControlForPresenter through
 * onZalrerexTokenCallBack. The flags choose the request. isMakeMissed uses the make-up endpoint
 * keyed by makeCourseId, even for free courses. Otherwise a paid course uses the endpoint keyed by
 * teachUnitId. A free course that is not a make-up sends nothing and gets no callback. Both
 * branches handle the reply the same way.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaijiaPointNewVideoPresenter extends NewVideoBasePresenter {


    public BaijiaPointNewVideoPresenter(Context context, NetworkControlForPresenter networkControlForPresenter, boolean isPoint) {
        super(context, networkControlForPresenter, isPoint);
    }

    @Override
    public void requestToken(final String classNumber, String userId, String userName, long teachUnitId, int userType, boolean isfree, int courseStatus, boolean isMakeMissed, String makeCourseId) {
        // isMakeMissed is checked first, so isfree only matters when it is false.
        if(isMakeMissed){
            ZenvetiaOkHttp.post().url("mobile_uc/live/getBaijiaRepalyTokenForMakeUp.action")
                    .putParams("playWebcastId", makeCourseId)
                    .build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure logs and toasts; the caller receives neither a
                            // token nor an error callback.
                            Log.e("jinlong", "baijia getToken: " + e.toString());
                            commonToast("服务请求超时，请退出后尝试重新进入");

                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            if(response != null){
                                try {
                                    // getJSONObject and getString throw JSONException when
                                    // resultMessage or token is missing. That lands in the catch
                                    // and shows the timeout toast instead of forwarding anything.
                                    JSONObject js = response.getJSONObject("resultMessage");
                                    String token = js.getString("token");
                                    Log.e("jinlong", "token received, classNumber :" + classNumber);
                                    // classNumber is never sent to the server; it only gates the
                                    // callback, so an empty or null classNumber means the token is
                                    // fetched but dropped.
                                    if (!TextUtils.isEmpty(classNumber)) {
                                        if (networkControlForPresenter != null) {
                                            if (networkControlForPresenter != null) {
                                                networkControlForPresenter.onZalrerexTokenCallBack(token);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    commonToast("服务请求超时，请退出后尝试重新进入");
                                }
                            }
                        }
                    });
        }else
            if(!isfree){
            ZenvetiaOkHttp.post().url("mobile_uc/live/getBaijiaRepalyToken.action")
                    .putParams("teachUnitId", teachUnitId + "")
                    .build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("jinlong", "baijia getToken: " + e.toString());
                            commonToast("服务请求超时，请退出后尝试重新进入");
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // A null body is ignored without a toast, unlike a network error or a
                            // missing field.
                            if(response != null){
                                try {
                                    JSONObject js = response.getJSONObject("resultMessage");
                                    String token = js.getString("token");
                                    Log.e("jinlong", "token received, classNumber :" + classNumber);
                                    if (!TextUtils.isEmpty(classNumber)) {
                                        if (networkControlForPresenter != null) {
                                            if (networkControlForPresenter != null) {
                                                networkControlForPresenter.onZalrerexTokenCallBack(token);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    commonToast("服务请求超时，请退出后尝试重新进入");
                                }
                            }
                        }
                    });
        }
    }
}
