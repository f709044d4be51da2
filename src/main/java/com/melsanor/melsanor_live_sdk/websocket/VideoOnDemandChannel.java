/*
 * Runs the HTTP side of video-on-demand playback: it logs in with the given token, then fetches
 * page state and incremental messages, and sends periodic heartbeats for the room id that the
 * login returned. Network calls go through one lazily built OkHttpClient, and their bodies are
 * read on OkHttp's thread and handed to the main-looper handler before state changes or listener
 * calls. A single validity flag ties the calls together: a successful login sets it, then page and
 * message responses, heartbeat death or an expired-token heartbeat can clear it. While it is
 * false, heartbeats are skipped and the next incremental-message request asks the listener for a
 * fresh token instead. videoHttpLogin must run before the other requests, since it creates the
 * client and the flag guards them.
 */
package com.melsanor.melsanor_live_sdk.websocket;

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
import com.melsanor.melsanor_live_sdk.WebSocketManager;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.GetIncreamentMsgReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.GetPage;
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

public class VideoOnDemandChannel implements HeartbeatCenter.Listener {
    private static final String TAG = VideoOnDemandChannel.class.getSimpleName();
    private VideoOnDemandListener listener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private final String token;
    private HeartbeatCenter heartbeatCenter;
    private final PageEventManager pageEventManager;
    /**
     * True only after a successful login, and that login has already created mOkHttpClient, so the
     * requests that check this flag always have a client to use.
     */
    private boolean isVideoTokenValid;
    private long roomId;
    private OkHttpClient mOkHttpClient;
    /**
     * Makes the first heartbeat report the non-paused value whatever the player state is.
     */
    private boolean isFirstHttpHeartbeat = true;

    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the network type from the "netType" extra; the player is paused only when the
            // type is NETWORK_NO and a mediator has been set.
            NetworkUtils.NetworkType networkType = (NetworkUtils.NetworkType) intent.getSerializableExtra("netType");
            if (networkType == NetworkUtils.NetworkType.NETWORK_NO && null != mediator) {
                mediator.pauseIjkPlayer();
            }
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melsanor.melsanor_live_sdk.RECEIVED_NETWORK_CHANGE");
        mNetWorkReceiver = new NetWorkReceiver();
        mContext.registerReceiver(mNetWorkReceiver, intentFilter);
    }

    private NetWorkReceiver mNetWorkReceiver;
    /**
     * Set just before asking the listener for a new token, so the next successful login restarts
     * heartbeats without reporting onVideoLoginRes again.
     */
    private boolean refreshTokenFlag;

    public VideoOnDemandChannel(VideoOnDemandListener listener, Context context, String token) {
        this.mContext = context;
        this.listener = listener;
        this.token = token;
        pageEventManager = new PageEventManager(mContext);
        // Registers this object as the heartbeat listener, so heartbeat timing calls back into
        // sendHeartbeatPacket and onHeartbeatDeath.
        heartbeatCenter = new HeartbeatCenter(this, 30);
        registerNetworkReceiver();
    }

    /**
     * Unregisters the receiver, stops heartbeats and cancels queued and running calls. Clearing
     * the listener makes later login callbacks return early, and their error posts report nothing.
     */
    public void release() {
        if (null != mNetWorkReceiver) {
            mContext.unregisterReceiver(mNetWorkReceiver);
        }
        mContext = null;
        listener = null;
        if (null != heartbeatCenter) {
            heartbeatCenter.release();
        }
        if (null != mOkHttpClient) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    private WebSocketManager.WebSocketContract mediator;

    public void setMediator(WebSocketManager.WebSocketContract mediator) {
        this.mediator = mediator;
    }

    public void videoHttpLogin() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        Request loginRequest = new Request.Builder()
                .url( LiveNetEnv.getVideoHttpHost() + "/login")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParser.toJson(new LoginReq(token))))
                .build();
        mOkHttpClient.newCall(loginRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.eTag(TAG, e);
                // A failure whose message is exactly "Socket closed" is only logged, while any
                // other failure shows a network error with code 0 and operation 1.
                if (!"Socket closed".equals(e.getMessage())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onVideoError(new Error("点播登录错误，请检查您的网络", 0, 1));
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread, and only the string is posted, so
                // parsing and all state changes happen on the main thread.
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onVideoLoginResponse(body);
                    }
                });
            }
        });
    }

    private void onVideoLoginResponse(String body) {
        try {
            VideoLoginRes videoLoginRes = JsonParser.parseJsonObject(body, VideoLoginRes.class);
            Error error = videoLoginRes.getErr();
            if (null == listener) {
                return;
            }
            // Success needs both a room info and code 0, and a response with neither success nor
            // an error object is silently ignored.
            if (videoLoginRes.getRoomInfo() != null && videoLoginRes.getiCode() == 0) {
                if (!refreshTokenFlag) {
                    listener.onVideoLoginRes(videoLoginRes);
                }
                refreshTokenFlag = false;

                isVideoTokenValid = true;
                // This room id is used in every later page, message and heartbeat request.
                roomId = videoLoginRes.getRoomInfo().getiRoomId();
                heartbeatCenter.startHeartbeat();
            } else if (error != null) {
                int iCode = error.getiCode();
                int operation = error.getOperation();
                String message = error.getsError();
                // Each known code falls back to a fixed message when the server sends none.
                // Operation 0 is always raised to 1: for example, code 2 with an empty message and
                // operation 0 becomes Error(fallback text, 2, 1). Unknown codes always use the
                // string resource and drop the server message.
                switch (iCode) {
                    case 2:
                        listener.onVideoError(new Error(TextUtils.isEmpty(message) ? "找不到房间" : message, iCode, operation == 0 ? 1 : operation));
                        break;
                    case 10013:
                        listener.onVideoError(new Error(TextUtils.isEmpty(message) ? "获取回放流地址失败" : message, iCode, operation == 0 ? 1 : operation));
                        break;
                    case 10024:
                        listener.onVideoError(new Error(TextUtils.isEmpty(message) ? "直播还未结束" : message, iCode, operation == 0 ? 1 : operation));
                        break;
                    case 10027:
                        listener.onVideoError(new Error(TextUtils.isEmpty(message) ? "点播视频还未生成" : message, iCode, operation == 0 ? 1 : operation));
                        break;
                    default:
                        listener.onVideoError(new Error(mContext.getString(R.string.video_login_error), iCode, operation == 0 ? 1 : operation));
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.eTag(TAG, e);
        }
    }

    /**
     * 点播 获取页码
     */
    public void getVideoPage(long time) {
        if (!isVideoTokenValid) {
            return;
        }
        // Courseware URLs are cleared before the request is sent, so they stay cleared even if the
        // request fails.
        CoursewareSynchronizer.getInstance().clear(); // 清除 ppt 资源 url
        Request loginRequest = new Request.Builder()
                .url(LiveNetEnv.getVideoHttpHost() + "/getpage")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParser.toJson(new GetPage(time, roomId, token))))
                .build();
        // Failures are ignored and leave validity unchanged; only a response can clear it.
        mOkHttpClient.newCall(loginRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page manager's return value becomes the new validity, so a rejected
                        // page response stops heartbeats until the next login.
                        isVideoTokenValid = pageEventManager.onChangeVideoPage(body);
                    }
                });
            }
        });
    }

    /**
     * 点播 获取增量消息
     */
    public void getIncrementMsg(long serverTimestamp, int oldSeqId) {
        LogUtil.dTag(TAG, "getIncrementMsg");
        // An invalid token triggers a refresh request instead of the fetch, and the skipped fetch
        // is not retried here.
        if (!isVideoTokenValid) {
            refreshToken();
            return;
        }
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoHttpHost() + "/getincrmsg")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParser.toJson(new GetIncreamentMsgReq(serverTimestamp, oldSeqId, roomId, token))))
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As with page requests, the batch handler's result decides whether the
                        // token is still valid.
                        isVideoTokenValid = pageEventManager.onVideoBatchRes(body);
                    }
                });
            }
        });
    }

    private void refreshToken() {
        LogUtil.dTag(TAG, "refreshToken 是否前台：" + AppUtils.isAppForeground());
        // A refresh is asked for only while the app is in the foreground and connected, so both
        // the flag and the listener call are skipped otherwise.
        if (!AppUtils.isAppForeground() || !NetworkUtils.isConnected()) {
            return;
        }
        if (listener != null) {
            refreshTokenFlag = true;
            listener.refreshVideoToken();
        }
    }

    @Override
    public void sendHeartbeatPacket() {
        // Heartbeats are dropped while the token is invalid, so after heartbeat death or a failed
        // response no further heartbeat requests are sent until a new login succeeds.
        if (!isVideoTokenValid) {
            return;
        }
        sendHttpHeartbeatPacket();
    }

    @Override
    public void onHeartbeatDeath() {
        // Called by HeartbeatCenter through the listener interface, and it only clears validity,
        // leaving the next getIncrementMsg to request a new token.
        isVideoTokenValid = false;
    }

    private void sendHttpHeartbeatPacket() {
        // With no mediator the player counts as playing, so the flag sent is 0.
        boolean isPlaying = true;
        if (null != mediator) {
            isPlaying = mediator.isPlaying();
        }
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoHttpHost() + "/heartbeat")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParser.toJson(new VideoHttpHeartbeatReq(roomId, token, (!isFirstHttpHeartbeat && !isPlaying) ? 1 : 0))))
                .build();
        if (isFirstHttpHeartbeat) {
            isFirstHttpHeartbeat = false;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                VideoHttpHeartbeatRes heartbeat = null;
                try {
                    // Parsing happens on OkHttp's callback thread, and any exception leaves
                    // heartbeat null, so the response is dropped.
                    heartbeat = JsonParser.parseJsonObject(response.body().string(), VideoHttpHeartbeatRes.class);
                } catch (Exception e) {
                    LogUtil.eTag(TAG, e);
                }
                if (null == heartbeat) {
                    return;
                }
                Error error = heartbeat.getErr();
                if (error != null) {
                    if (error.getiCode() == 40002 || error.getiCode() == 40004) {//token过期，停止心跳请求
                        // Validity and the heartbeat timer are changed on the main thread, the
                        // same thread as the other state updates.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                isVideoTokenValid = false;
                                heartbeatCenter.release();
                            }
                        });
                    }
                }
                // The ack is sent from the callback thread, not posted, and only when the response
                // has a heartbeat with a non-zero timestamp. It can still run after an
                // expired-token error, since the error branch does not return.
                if (heartbeat.getHeartBeat() != null && heartbeat.getHeartBeat().getlTimestamp() != 0) {
                    heartbeatCenter.onHeartbeatPacketAck();
                }
            }
        });
    }

    /**
     * Implemented by the caller and invoked on the main thread: login success, errors with their
     * code and operation, and requests for a new token.
     */
    public interface VideoOnDemandListener {
        void onVideoLoginRes(VideoLoginRes videoLoginRes);

        void onVideoError(Error error);

        void refreshVideoToken();
    }
}
