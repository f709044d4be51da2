/*
 * Parses each HTTP response body into a JSONObject and checks its error_code before handing it to
 * the subclass's one-argument onResponse. Code "00015" from a logged-in user with a live current
 * activity triggers logout, a LogoutEvent on EventBus and an analytics sign-off. Code "99999"
 * updates the clock offset that the request builders subtract when signing. Every path calls the
 * abstract onResponse exactly once, after any such side effect.
 */
package com.zalvarix.coming.core.lib.base.net;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvarix.coming.core.lib.base.LifecycleHandler;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.calrolix.http.okhttp.callback.Callback;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class JSONObjectCallback2 extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as text. A body that is not a JSON object makes the JSONObject
        // constructor throw, and the exception propagates out of this method.
        String string = response.body().string();
        JSONObject json = new JSONObject(string);
        return json;
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        if(response == null || response.optString("error_code") == null){
            onResponse(response);
        } else {
            String errorCode = response.optString("error_code");
            if (errorCode.equals("00015")) {
                if(!AccountUtils.getLoginStatus()){
                    onResponse(response);
                    return;
                }
                Activity curActivity = LifecycleHandler.getInstance().getCurActivity();
                // Without a live activity the logout is skipped and the response passes through
                // unchanged.
                if(curActivity == null || curActivity.isDestroyed()){
                    onResponse(response);
                    return;
                }
                AccountUtils.logout();
                EventBus.getDefault().post(new LogoutEvent(true));
                MobclickAgent.onProfileSignOff();
                onResponse(response);
            } else if(errorCode.equals("99999")) {
                // The server sends its current time in "message"; remember the clock offset
                String message = response.optString("message");
                if(TextUtils.isEmpty(message))onResponse(response);
                else {
                    try {
                        // Example: a local time of 1000 s and a server time of 990 s give an
                        // offset of 10, so later signed timestamps read 990. A non-numeric message
                        // leaves the offset unchanged.
                        long serverTime = Long.parseLong(message);
                        long localTime = System.currentTimeMillis() / 1000;
                        OkhttpUtilsExtend.timeOffset = localTime - serverTime;
                    } catch (Exception e){
                        onResponse(response);
                        return;
                    }
                    onResponse(response);
                }
            } else {
                onResponse(response);
            }
        }
    }

    public abstract void onResponse(JSONObject response);
}
