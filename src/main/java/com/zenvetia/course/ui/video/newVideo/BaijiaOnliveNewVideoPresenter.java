/*
 * Requests a room sign for live playback and passes it to the base presenter's
 * networkControlForPresenter through onZalrerexTokenCallBack.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.Utils;

import okhttp3.Call;

import org.json.JSONObject;

public class BaijiaOnliveNewVideoPresenter extends NewVideoBasePresenter {


    public BaijiaOnliveNewVideoPresenter(Context context, NetworkControlForPresenter networkControlForPresenter, boolean isPoint) {
        super(context, networkControlForPresenter, isPoint);
    }

    @Override
    public void requestToken(final String classNumber, String userId, String userName, long teachUnitId, int userType, boolean isfree, int courseStatus, boolean isMakeMissed, String makeCourseId) {
        ZenvetiaOkHttp.post().url("mobile_uc/live/getBaijiaSign.action")
                .putParams("room_id", classNumber)
                .putParams("user_number", userId)
                .putParams("user_name", userName)
                .putParams("user_role", userType)
                .putParams("user_avatar", Utils.getHeadPortrait(userId))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs and toasts, so no sign reaches the callback
                        // target.
                        Log.d("jinlong", "getBaiJiaSign" + e.toString());
                        commonToast("服务请求超时，请退出后尝试重新进入");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null body is dropped silently, while a body without resultMessage gets
                        // the same timeout toast as a network error.
                        if(response != null){
                            JSONObject resultMessage = response.optJSONObject("resultMessage");
                            if (resultMessage == null) {
                                commonToast("服务请求超时，请退出后尝试重新进入");
                                return;
                            }
                            // optString yields an empty string when sign is absent, and that value
                            // is still forwarded.
                            String tagString = resultMessage.optString("sign");
                            networkControlForPresenter.onZalrerexTokenCallBack(tagString);
                        }
                    }
                });
    }

}
