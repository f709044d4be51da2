/*
 * Validates a token and room identifier, posts them as JSON to the auth endpoint of either the
 * live or the video API base, and turns the reply into a websocket host plus a live token.
 * authenticate first runs argument checks that report through the callback on the caller's thread.
 * It then enqueues one OkHttp call and posts every outcome of that call to the main looper.
 * cancelAll aborts the calls of this instance's own client, and a cancelled call that fails with
 * "Socket closed" produces no callback. Each authenticate call yields at most one AuthCallback
 * invocation.
 */
package com.melsanor.melsanor_live_sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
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
 * 负责直播认证
 */
public class LiveAuthenticator {

    /**
     * SDK-local codes for transport failures and for malformed or incomplete replies. A reply with
     * a nonzero rs is reported with that server value as its code instead.
     */
    private static final int ERROR_NETWORK = 10001;
    private static final int ERROR_RESPONSE = 10002;

    /**
     * ERROR_ID_EMPTY is used both for a blank id and for the literal "0", on both the liveId path
     * and the invite code path.
     */
    private static final int ERROR_TOKEN_EMPTY = 10033;
    private static final int ERROR_ID_EMPTY = 10044;

    /**
     * Asynchronous results are posted through this handler, so callbacks run on the main thread
     * rather than on OkHttp's worker threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each authenticator has its own client, so cancelAll touches only requests made through this
     * instance.
     */
    private final OkHttpClient httpClient;

    public LiveAuthenticator() {

        this.httpClient = new OkHttpClient();
    }

    /**
     * 执行认证
     *
     * @param isLive 是否直播（否则为视频回放）
     * @param isById 是否通过liveId初始化
     * @param token    token
     * @param id id
     * @param callback 认证结果回调
     */
    public void authenticate(boolean isLive, boolean isById, String token, String newLiveId, String id, final AuthCallback callback) {

        // Checks run in this order: token, then blank id, then "0". The first failure is reported
        // synchronously and no request is sent. A null callback still aborts the call; it just
        // hears nothing.
        if (StringUtils.isTrimEmpty(token)) {

            if (callback != null) {

                callback.onError("Token can not be empty", new Exception("Token can not be empty"), ERROR_TOKEN_EMPTY);
            }

            return;
        }

        if (StringUtils.isTrimEmpty(id)) {

            if (callback != null) {

                String message = isById ? "LiveId can not be empty" : "InviteCode can not be empty";

                callback.onError(message, new Exception(message), ERROR_ID_EMPTY);
            }

            return;
        }

        // Only the exact string "0" is rejected here. " 0" or "00" pass this check.
        if ("0".equals(id)) {

            if (callback != null) {

                String message = isById ? "LiveId can not be 0" : "InviteCode can not be 0";

                callback.onError(message, new Exception(message), ERROR_ID_EMPTY);
            }

            return;
        }

        // isLive selects both the base URL and the liveType sent in the body, so the two always
        // agree.
        String baseUrl = isLive ? LiveNetEnv.getApiBaseUrl() : LiveNetEnv.getVideoBaseUrl();
        String liveType = isLive ? "live" : "video";

        final LiveAuthReq req;

        // On the liveId path the id must parse as a long, because Long.valueOf throws otherwise.
        // On the invite code path the id is sent unchanged as the invitation field. The two
        // requests differ only in their first constructor argument and in which field carries the
        // id.
        if (isById) {

            req = new LiveAuthReq(2, token, newLiveId, liveType, 1);
            req.setLiveId(Long.valueOf(id));
        } else {

            req = new LiveAuthReq(3, token, newLiveId, liveType, 1);
            req.setInvitation(id);
        }

        // The whole request object is serialised to JSON and sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(req));

        Request request = new Request.Builder()
                .url(baseUrl + "/auth")
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                e.printStackTrace();

                // A call cancelled through cancelAll can fail with "Socket closed". In that case
                // no callback is made at all.
                if (!"Socket closed".equals(e.getMessage())) {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (callback != null) {

                                callback.onError("认证失败, 请检查您的网络", e, ERROR_NETWORK);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    // A missing body, unreadable JSON or a null parse result throws here and ends
                    // in the catch below as ERROR_RESPONSE.
                    final LiveAuthRes res = JsonUtils.fromJson(response.body().string(), LiveAuthRes.class);

                    // Any nonzero rs is a server-side rejection. Its value becomes the callback's
                    // error code, and getError() becomes the exception message.
                    if (res.getRs() != 0) {

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (callback != null) {

                                    callback.onError("认证失败，错误码: " + res.getRs(), new Exception(res.getError()),  res.getRs());
                                }
                            }
                        });

                        return;
                    }

                    // The host is built before the check, but the check tests the raw addr,
                    // because the scheme prefix alone would make host non-empty.
                    final String host = LiveNetEnv.getWsScheme() + res.getAddr();
                    final String liveToken = res.getToken();

                    if (TextUtils.isEmpty(res.getAddr()) || TextUtils.isEmpty(liveToken)) {

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (callback != null) {

                                    callback.onError("服务器返回数据异常", new Exception("websocket host or liveToken can not be empty!"), ERROR_RESPONSE);
                                }
                            }
                        });

                        return;
                    }

                    // Only a zero rs with both addr and token present reaches onSuccess.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (callback != null) {

                                callback.onSuccess(host, liveToken);
                            }
                        }
                    });

                } catch (final Exception e) {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (callback != null) {

                                callback.onError("服务器返回数据异常", e, ERROR_RESPONSE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Cancels both queued and running calls of this client. A running call may then fail with
     * "Socket closed", which the failure handler swallows.
     */
    public void cancelAll() {

        httpClient.dispatcher().cancelAll();
    }

    /**
     * See {@link LiveAuthenticator#authenticate(boolean, boolean, String, String, String, AuthCallback)}.
     */
    public interface AuthCallback {

        void onError(String message, Exception e, int errorCode);
        void onSuccess(String wsHost, String liveToken);
    }

}
