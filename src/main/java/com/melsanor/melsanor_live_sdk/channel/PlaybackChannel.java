/*
 * Runs a playback session over OkHttp POST requests: a login (inner token or third party) yields a
 * token and room id, and every later page fetch, incremental message fetch and heartbeat carries
 * them. Login, page and message response bodies are read on the OkHttp thread and handled on the
 * main thread through mainHandler. Heartbeat replies are parsed off the main thread. loggedIn
 * gates the fetches and heartbeats, and it is cleared by the timer's onDeath, by heartbeat error
 * codes or by the courseware manager's results. An incremental fetch made while logged out asks
 * the host to refresh, and the next successful login then skips onLoginSuccess. release must be
 * called to unregister the network receiver and cancel pending calls.
 */
package com.melsanor.melsanor_live_sdk.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.melsanor.melsanor_live_sdk.R;
import com.melsanor.melsanor_live_sdk.courseware.CoursewareManager;
import com.melsanor.melsanor_live_sdk.courseware.OperationQueue;
import com.melsanor.melsanor_live_sdk.launch.InnerTokenLaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherMode;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.HeartbeatTimer;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.GetIncreamentMsgReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.GetPage;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ThridPartyVideoLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoHttpHeartbeatReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoHttpHeartbeatRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoLoginRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 点播的连接者
 */
public class PlaybackChannel implements HeartbeatTimer.HeartbeatListener {
    private final static String TAG = PlaybackChannel.class.getSimpleName();
    /**
     * Host listener. release nulls it, so responses that arrive later stop at the null checks in
     * front of each callback use.
     */
    private PlaybackCallback callback;
    /**
     * Taken from the launch config for inner-token logins, or from the login response for
     * third-party logins. It is sent in every page, message and heartbeat request.
     */
    private String token;
    /**
     * Created lazily by the first login request. The fetch and heartbeat methods use it only once
     * loggedIn is true, which a login response must set first.
     */
    private OkHttpClient httpClient;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from a successful login until the session ends: timer death, heartbeat error 40002 or
     * 40004, or a false result from the courseware manager.
     */
    private boolean loggedIn;
    /**
     * Room id from the login response's room info, sent with every later request.
     */
    private long roomId;
    private HeartbeatTimer heartbeatTimer;
    private Context context;
    /**
     * Makes the first heartbeat after construction send 0 in its flag field even when the host
     * reports background.
     */
    private boolean firstHeartbeat = true;
    /**
     * Set by refreshToken while the host logs in again. The next successful login clears it and
     * suppresses onLoginSuccess, so a refresh is not reported as a new login.
     */
    private boolean refreshPending;
    private final CoursewareManager coursewareManager;
    private NetWorkReceiver networkReceiver;

    /**
     * Registers the network receiver at once, so every instance must later be released. The
     * heartbeat timer is created with an interval of 30 but only starts after a successful login.
     */
    public PlaybackChannel(PlaybackCallback callback, Context context) {
        this.context = context;
        this.callback = callback;
        coursewareManager = new CoursewareManager(this.context);
        heartbeatTimer = new HeartbeatTimer(this, 30L);
        registerNetworkReceiver();
    }

    /**
     * Unregisters while context is still set, then nulls context and callback so queued
     * main-thread runnables return early, then stops the timer and cancels queued and running HTTP
     * calls. httpClient stays null if no login was ever attempted.
     */
    public void release() {
        if (networkReceiver != null && context != null) {
            context.unregisterReceiver(networkReceiver);
        }
        this.context = null;
        callback = null;
        if (heartbeatTimer != null) {
            heartbeatTimer.release();
        }
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Any mode other than INNER_TOKEN assumes the config is a ThirdPartyInitParam, and extraInfo
     * is ignored for that path.
     */
    public void login(final LaunchConfig config, ShortVideoLoginReq extraInfo) {
        if (config.getMode() == LauncherMode.INNER_TOKEN) {
            token = ((InnerTokenLaunchConfig) config).getToken();
            requestInnerLogin(buildLoginBody(extraInfo));
        } else {
            requestThirdPartyLogin((ThirdPartyInitParam) config);
        }
    }

    /**
     * With extraInfo, the token is written into the caller's object and the whole object is
     * serialized. Without it, a LoginReq carrying only the token is sent.
     */
    private String buildLoginBody(ShortVideoLoginReq extraInfo) {
        String bodyJson;
        if (extraInfo == null) {
            bodyJson = JsonUtils.toJson(new LoginReq(token));
        } else {
            extraInfo.setsToken(token);
            bodyJson = JsonUtils.toJson(extraInfo);
        }
        return bodyJson;
    }

    /**
     * A transport failure goes to handleNetworkFailure. Any HTTP response, whatever its status
     * code, is parsed as a login result on the main thread.
     */
    private void requestInnerLogin(String body) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/login")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleNetworkFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; only the resulting string
                // crosses to the main thread.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleLoginResponse(body, LauncherMode.INNER_TOKEN);
                    }
                });
            }
        });
    }

    /**
     * Same flow as requestInnerLogin, but against /thirdLogin with the whole init param as JSON;
     * the token is taken later from the response.
     */
    private void requestThirdPartyLogin(ThirdPartyInitParam initParam) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/thirdLogin")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(initParam)))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleNetworkFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleLoginResponse(body, LauncherMode.THIRD_PARTY);
                    }
                });
            }
        });
    }

    /**
     * Logs every failure but reports only those whose message is not exactly "Socket closed". The
     * report uses code 0 and operation 1, is posted to the main thread and is dropped if release
     * has nulled the callback.
     */
    private void handleNetworkFailure(IOException e) {
        SdkLog.errorWithTag(TAG, e);
        if ("Socket closed".equals(e.getMessage())) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onError(new Error("点播登录错误，请检查您的网络", 0, 1));
            }
        });
    }

    /**
     * Success needs iCode 0 and a room info. A non-zero iCode with no err object reports nothing.
     * Parse failures are logged and reported as a login error.
     */
    private void handleLoginResponse(String body, LauncherMode mode) {
        // Any exception from parsing or handling, including a dereference of a null parse result,
        // reaches the catch and is reported as a network login error.
        try {
            VideoLoginRes result;
            if (mode == LauncherMode.INNER_TOKEN) {
                result = JsonUtils.fromJson(body, VideoLoginRes.class);
            } else {
                result = JsonUtils.fromJson(body, ThridPartyVideoLoginRes.class);
                // The third-party response carries the session token, so it replaces any earlier
                // one before the outcome is checked.
                token = ((ThridPartyVideoLoginRes) result).getToken();
            }

            Error error = result.getErr();
            if (callback == null) return;
            if (result.getiCode() == 0 && result.getRoomInfo() != null) {
                if (!refreshPending) {
                    callback.onLoginSuccess(result);
                }
                refreshPending = false;
                loggedIn = true;
                // The room id and a fresh timer start are applied on every successful login,
                // refresh logins included.
                roomId = result.getRoomInfo().getiRoomId();
                heartbeatTimer.start();
            } else if (error != null) {
                int errorCode = error.getiCode();
                int operation = error.getOperation();
                String message = error.getsError();

                if (callback == null) return;
                // Known codes get a built-in message only when the server's sError is empty; every
                // branch turns operation 0 into 1 and keeps any other operation. Example: code
                // 10024 with sError "x" and operation 0 reports "x", 10024, 1.
                switch (errorCode) {
                    case 2:
                        callback.onError(new Error(TextUtils.isEmpty(message) ? "找不到房间" : message, errorCode, operation == 0 ? 1 : operation));
                        break;
                    case 10013:
                        callback.onError(new Error(TextUtils.isEmpty(message) ? "获取回放流地址失败" : message, errorCode, operation == 0 ? 1 : operation));
                        break;
                    case 10027:
                        callback.onError(new Error(TextUtils.isEmpty(message) ? "点播视频还未生成" : message, errorCode, operation == 0 ? 1 : operation));
                        break;
                    case 10024:
                        callback.onError(new Error(TextUtils.isEmpty(message) ? "直播还未结束" : message, errorCode, operation == 0 ? 1 : operation));
                        break;
                    case 40007:
                        callback.onError(new Error(TextUtils.isEmpty(message) ? "第三方签名校验错误" : message, errorCode, operation == 0 ? 1 : operation));
                        break;
                    case 40008:
                        callback.onError(new Error(TextUtils.isEmpty(message) ? "第三方合作方id不存在" : message, errorCode, operation == 0 ? 1 : operation));
                        break;
                    default:
                        // Unknown codes always use the packaged string resource and ignore the
                        // server message.
                        callback.onError(new Error(context.getString(R.string.video_login_error), errorCode, operation == 0 ? 1 : operation));
                }
            }
        } catch (Exception e) {
            SdkLog.errorWithTag(TAG, e);
            if (callback != null) {
                callback.onError(new Error("点播登录错误，请检查您的网络", 0, 1));
            }
        }
    }

    /**
     * Ignored while logged out. The shared OperationQueue is emptied before the request is sent,
     * so it stays empty even if the request fails. Transport failures are dropped, and the
     * courseware manager's result becomes the new loggedIn value on the main thread.
     */
    public void fetchPage(long page) {
        if (!loggedIn) return;
        OperationQueue.getInstance().clear();
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/getpage")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(new GetPage(page, roomId, token))))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loggedIn = coursewareManager.handlePageResponse(body);
                    }
                });
            }

        });
    }

    /**
     * Unlike fetchPage, a call while logged out starts refreshToken instead of a request. Example:
     * after onDeath clears loggedIn, the next call asks the host to refresh, and the following
     * successful login restarts the timer without onLoginSuccess.
     */
    public void fetchIncrementalMsg(long page, int count) {
        if (!loggedIn) {
            refreshToken();
            return;
        }
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/getincrmsg")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(new GetIncreamentMsgReq(page, count, roomId, token))))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loggedIn = coursewareManager.handleIncrementalResponse(body);
                    }
                });
            }

        });
    }

    /**
     * Does nothing when the app is in the background, when there is no network or after release.
     * refreshPending is set only when the host is actually asked.
     */
    private void refreshToken() {
        SdkLog.debugWithTag(TAG, "refreshToken 是否前台：" + AppUtils.isAppForeground());
        if (!AppUtils.isAppForeground() || !NetworkUtils.isConnected()) return;
        if (callback == null) return;
        refreshPending = true;
        callback.onRefreshRequired();
    }

    @Override
    public void sendHeartbeat() {
        // Timer ticks while logged out send nothing.
        if (!loggedIn) return;
        postHeartbeat();
    }

    @Override
    public void onDeath() {
        // Only clears loggedIn; the timer itself is not released here, so the next incremental
        // fetch starts a refresh.
        loggedIn = false;
    }

    /**
     * The flag is computed before firstHeartbeat is cleared. With the host in the background, the
     * first beat sends 0 and later beats send 1. Without a callback the host counts as foreground.
     */
    private void postHeartbeat() {
        boolean inForeground = true;
        if (callback != null) {
            inForeground = callback.isInForeground();
        }
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/heartbeat")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(new VideoHttpHeartbeatReq(roomId, token, (inForeground || firstHeartbeat ? 0 : 1)))))
                .build();
        if (firstHeartbeat) {
            firstHeartbeat = false;
        }
        // Transport failures are ignored, which leaves the timer's miss count unchanged.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                VideoHttpHeartbeatRes heartbeatRes = null;
                try {
                    // This handler is not posted to the main thread; the session-ending change to
                    // loggedIn is posted there.
                    heartbeatRes = JsonUtils.fromJson(response.body().string(), VideoHttpHeartbeatRes.class);
                } catch (Exception e) {
                    SdkLog.errorWithTag(TAG, e);
                }
                if (heartbeatRes == null) return;
                Error err = heartbeatRes.getErr();
                // Codes 40002 and 40004 end the session on the main thread, and the timer is
                // released, not just stopped.
                if (err != null && (err.getiCode() == 40002 || err.getiCode() == 40004)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loggedIn = false;
                            heartbeatTimer.release();
                        }
                    });
                }
                // Only a reply with a heartbeat object and a non-zero timestamp resets the miss
                // count. Error replies and empty replies leave it unchanged.
                if (heartbeatRes.getHeartBeat() == null || heartbeatRes.getHeartBeat().getlTimestamp() == 0) {
                    return;
                }
                heartbeatTimer.resetMissCount();
            }
        });
    }

    /**
     * Listens for the SDK's network-change broadcast and reports only NETWORK_NO. A missing
     * netType extra casts to null and reports nothing.
     */
    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkUtils.NetworkType curNetWork = (NetworkUtils.NetworkType) intent.getSerializableExtra("netType");
            if (curNetWork == NetworkUtils.NetworkType.NETWORK_NO && callback != null) {
                callback.onNetworkLost();
            }
        }

    }

    /**
     * Registers on the constructor's context and is skipped when that is null, in which case
     * release also skips unregistering.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melsanor.melsanor_live_sdk.RECEIVED_NETWORK_CHANGE");
        networkReceiver = new NetWorkReceiver();
        if (context != null) {
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * isInForeground is polled on each heartbeat. The refresh started by onRefreshRequired only
     * completes when the host calls login again.
     */
    public interface PlaybackCallback {
        void onNetworkLost();

        void onLoginSuccess(VideoLoginRes res);

        void onError(Error error);

        void onRefreshRequired();

        boolean isInForeground();
    }
}
