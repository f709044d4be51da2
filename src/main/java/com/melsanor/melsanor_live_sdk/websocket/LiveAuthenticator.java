/*
 * Exchanges a user token and an invitation code or live id for a WebSocket address and live token,
 * through one asynchronous POST to the auth endpoint. The live or video host comes from
 * LiveNetEnv. Every outcome (network failure, server error code, empty fields, parse failure or
 * success) is posted to the main thread before OnAuthListener is called. A failure whose message
 * is exactly "Socket closed" is dropped without a callback.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LiveAuthReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LiveAuthRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用于直播登录校验的帮助类，http异步调用，结果回调到主线程
 */
public class LiveAuthenticator {

    /**
     * Bound to the main looper, so every OnAuthListener callback runs on the UI thread.
     */
    private Handler mHandler;
    /**
     * One client serves every auth call made through this instance.
     */
    private final OkHttpClient mOkHttpClient;

    public LiveAuthenticator() {
        mHandler = new Handler(Looper.getMainLooper());
        mOkHttpClient =  new OkHttpClient();
    }

    /**
     * @param userId   用户id
     * @param token    用户token
     * @param inviteOrLivingId 课程邀请码或者直播间id
     */
    public void auth(boolean isLive, boolean useLiveId, String userId,
                     String token, String inviteOrLivingId, final OnAuthListener listener) {
        String host = isLive ? LiveNetEnv.getLiveHost() : LiveNetEnv.getVideoHost();
        String liveType = isLive ? "live" : "video";
        final LiveAuthReq authReq;
        // With useLiveId the request uses type 2 and a numeric live id, where a blank id becomes 0
        // and a non-numeric one throws NumberFormatException from this method before any request
        // is sent. Otherwise it uses type 3 and passes the string as an invitation code.
        if(useLiveId) {
            authReq = new LiveAuthReq(2, userId, token,
                    liveType, 1);
            long liveId = StringUtils.isTrimEmpty(inviteOrLivingId) ? 0 : Long.valueOf(inviteOrLivingId);
            authReq.setLiveId(liveId);
        } else {
            authReq = new LiveAuthReq(3, userId, token,
                    liveType, 1);
            authReq.setInvitation(inviteOrLivingId);
        }
        String json = JsonParser.toJson(authReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(host + "/auth")
                .post(body)
                .build();
        // enqueue returns at once; the callbacks below run on an OkHttp thread and are handed to
        // mHandler.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                // Only this exact message skips the callback; every other IOException reports
                // error code 10001.
                if ("Socket closed".equals(e.getMessage())) return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAuthFailed("认证失败, 请检查您的网络", e, 10001);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final LiveAuthRes res;
                    String str = response.body().string();
                    res = JsonParser.parseJsonObject(str, LiveAuthRes.class);
                    // A nonzero rs is passed through as the error code, with the server's error
                    // text wrapped in an Exception.
                    if (res.getRs() != 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAuthFailed("认证失败，接口返回错误码", new Exception(res.getError()), res.getRs());
                                }
                            }
                        });
                        return;
                    }
                    // The address is built before it is checked, so an empty addr would leave only
                    // the protocol prefix; the check below rejects that case with 10002.
                    final String wsHost = LiveNetEnv.getLiveWsProtocol() + res.getAddr();
                    final String liveToken = res.getToken();
                    if (TextUtils.isEmpty(res.getAddr()) || TextUtils.isEmpty(liveToken)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAuthFailed("服务器返回数据异常",
                                            new Exception("websocket host or liveToken can not be empty!"), 10002);
                                }
                            }
                        });
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAuthSuccess(wsHost, liveToken);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAuthFailed("服务器返回数据异常", e, 10002);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Success gives the WebSocket host with its protocol prefix and the live token.
     */
    public interface OnAuthListener {
        void onAuthSuccess(String wsHost, String token);

        void onAuthFailed(String message, Exception e, int errorCode);
    }
}
