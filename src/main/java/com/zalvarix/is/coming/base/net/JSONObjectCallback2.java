/*
 * Turns each response body into a JSONObject and checks its error_code before passing it on. Code
 * 00015, while logged in and with a live current activity, logs the account out, posts a
 * LogoutEvent and signs off the analytics profile. Code 99999 reads the server time from message
 * and stores the drift in OkhttpUtilsExtend.timeOffset, which the request builders subtract when
 * they next sign. Every branch ends in exactly one call to the abstract onResponse(JSONObject), so
 * subclasses see all responses, handled or not.
 */
package com.zalvarix.is.coming.base.net;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvarix.is.coming.base.LifecycleHandler;
import com.zalvarix.is.coming.business.acadamy.major.LogoutEvent;
import com.zalvarix.is.coming.util.AccountUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * JSONObjectCallback2在响应的时候判断了error_code，如果是00015代表token过期需要logout，
 * 如果是99999代表时间戳不正确需要进行时间校准
 *
 */

public abstract class JSONObjectCallback2 extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception  {
        // Reads the whole body as text; the JSONObject constructor throws if that text is not a
        // JSON object, and the exception leaves this method.
        String str = response.body().string();
        JSONObject obj = new JSONObject(str);
        return obj;
    }


    @Override
    public void onResponse(JSONObject response, int id) {
        if (response != null && response.optString("error_code") != null) {
            String errorCode = response.optString("error_code");
            if (errorCode.equals("00015")) {
                // A token-expired code while already logged out needs no logout, so the response
                // is passed straight on.
                if (!AccountUtils.getLoginStatus()) {
                    onResponse(response);
                    return;
                }
                // Logout is skipped when no activity is current or the current one has been
                // destroyed.
                Activity activity = LifecycleHandler.getInstance().getCurActivity();
                if (activity == null || activity.isDestroyed()) {
                    onResponse(response);
                    return;
                }

                //没有登录态，跳到登录页面
                AccountUtils.logout();
                //通知退出登录 更新 专业or学习计划
                EventBus.getDefault().post(new LogoutEvent(false));
                //友盟注销登录
                MobclickAgent.onProfileSignOff();
                onResponse(response);
            } else if (errorCode.equals("99999")) {
                String errMsg = response.optString("message");
                if (TextUtils.isEmpty(errMsg)) {
                    onResponse(response);
                    return;
                }
                try {
                    // message must hold server epoch seconds; a non-numeric value leaves the
                    // offset unchanged.
                    long msgTime = Long.parseLong(errMsg);
                    long localTime = System.currentTimeMillis() / 1000;
                    // Local minus server: local 1000 and server 970 give 30, so the next signed
                    // timestamp is 1000 - 30 = 970.
                    long diff = localTime - msgTime;
                    OkhttpUtilsExtend.timeOffset = diff;
                } catch (Exception e) {
                    onResponse(response);
                    return;
                }
                onResponse(response);
            } else {
                onResponse(response);
            }
        } else {
            onResponse(response);
        }
    }

    public abstract void onResponse(JSONObject response);


}
