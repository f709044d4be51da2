/*
 * Runs the room-control side of a live session over a WebSocket channel: it logs in on connect,
 * keeps a heartbeat going and turns server frames into RoomClientListener callbacks. Each incoming
 * frame is a ClientMsgBody envelope whose eType selects the handler and whose bytes string is a
 * second JSON document that the handler parses. After the listener dispatch, every envelope is
 * also passed to CoursewareManager. The login reply starts the heartbeat timer, while login
 * failures, end-of-live and server error frames set finished, which turns off reconnection.
 */
package com.melsanor.melsanor_live_sdk.channel;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.courseware.CoursewareManager;
import com.melsanor.melsanor_live_sdk.launch.InnerTokenLaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherMode;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.HeartBeat;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

import java.util.Date;

public class RoomClientChannel extends WebSocketChannel<ClientMsgBody> {
    /**
     * Log tag for parse and dispatch errors.
     */
    private final String tag = RoomClientChannel.class.getSimpleName();

    /**
     * Fixed interval passed to the parent constructor for the heartbeat.
     */
    private static final long heartbeatInterval = 30;
    /**
     * Set by a failed login, by end-of-live and by every server error frame. Nothing here resets
     * it, so shouldReconnect stays false afterwards.
     */
    private boolean finished;
    /**
     * Decides the gateway host, the login request and which onLoginSuccess overload is called.
     */
    private LaunchConfig launcherParam;
    private final RoomClientListener listener;
    /**
     * Receives the eType and bytes of every envelope after the listener dispatch.
     */
    private CoursewareManager courseware;


    public RoomClientChannel(RoomClientListener listener, Context context, LaunchConfig launcherParam) {
        super(context, heartbeatInterval);
        this.listener = listener;
        applyNetEnv(launcherParam);
        courseware = new CoursewareManager(context);
    }

    /**
     * INNER_TOKEN configs supply their own gateway URL; every other mode uses the gateway from
     * LiveNetEnv.
     */
    private void applyNetEnv(LaunchConfig launcherParam) {
        this.launcherParam = launcherParam;
        setHost(this.launcherParam.getMode() == LauncherMode.INNER_TOKEN
                ? ((InnerTokenLaunchConfig) launcherParam).getGatewayUrl()
                : LiveNetEnv.getGateUrl());
    }

    /**
     * 在子线程中发送消息。
     *
     * @param msg 待发送的消息
     */
    @Override
    void send(final ClientMsgBody msg) {

        if (isExecutorUnavailable()) return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the IM channel, the connection is checked inside the task when it runs,
                // so a message queued before a drop is discarded at that point.
                if (!isConnected()) return;
                String requestJson = JsonUtils.toJson(msg);
                client.sendText(requestJson);
            }
        });
    }


    /**
     * WebSocket连接状态变化时回调
     */
    @Override
    public void onState(WebSocketClient.State state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * WebSocket连接已建立时回调
     */
    @Override
    public void onConnected() {
        // An inner-token login wraps the token in a LoginReq and sends it as eType 9. Any other
        // mode is cast to ThirdPartyInitParam and sent whole as eType 23. Both replies arrive as
        // eType 10001.
        if (launcherParam.getMode() == LauncherMode.INNER_TOKEN) {
            InnerTokenLaunchConfig innerTokenParam = (InnerTokenLaunchConfig) launcherParam;
            LoginReq baseRequest = new LoginReq(innerTokenParam.getToken());
            send(new ClientMsgBody(9, JsonUtils.toJson(baseRequest)));
        } else {
            ThirdPartyInitParam thirdPartyParam = (ThirdPartyInitParam) launcherParam;
            send(new ClientMsgBody(23, JsonUtils.toJson(thirdPartyParam)));
        }

    }

    @Override
    public void sendHeartbeat() {
        // Sends an eType 3 heartbeat with the current time in milliseconds and a user count of 0.
        // The server's 10005 reply carries the actual count.
        send(new ClientMsgBody(3, JsonUtils.toJson(HeartBeat.builder()
                .withLTimestamp(new Date().getTime())
                .withIUserCount(0)
                .build())));
    }

    /**
     * 收到WebSocket文本消息时回调
     */
    @Override
    public void onText(String text) {
        ClientMsgBody msg = null;
        try {
            // If parsing fails, the error is logged and msg stays null. The finally block still
            // calls dispatchMessage, which logs the null and returns.
            msg = JsonUtils.fromJson(text, ClientMsgBody.class);
        } catch (Exception e) {
            SdkLog.errorWithTag(tag, e);
        } finally {
            dispatchMessage(msg);
        }
    }

    private void dispatchMessage(ClientMsgBody msg) {
        if (msg == null) {
            SdkLog.errorWithTag(tag, "clientMsgBody is null");
            return;
        }
        try {
            int eType = msg.geteType();
            String bytes = msg.getBytes();
            // The listener dispatch runs first; if it throws, the courseware manager does not see
            // this frame. Types missing from the switch still reach the courseware manager.
            dispatchByType(eType, bytes);
            courseware.handleMessage(eType, bytes);
        } catch (Exception e) {
            SdkLog.errorWithTag(tag, e);
        }
    }

    private void dispatchByType(int eType, String bytes) {
        switch (eType) {
            case 10010:
                handleError(bytes);
                break;
            case 10001:
                handleLoginRes(bytes);
                break;
            case 10002:
                handleLoginNotify(bytes);
                break;
            case 10003:
                handleBeginLive(bytes);
                break;
            case 10004:
                handleEndLive(bytes);
                break;
            case 10005:
                handleHeartBeat(bytes);
                break;
            case 10016:
                handlePauseLive(bytes);
                break;
            case 10017:
                handleContinueLive(bytes);
                break;
            case 10015:
                handleChangeCdn(bytes);
                break;
            case 10018:
                handleSuiTangKao(bytes);
                break;
            default:
                break;
        }
    }

    private void handleLoginRes(String bytes) {
        LoginRes loginRes = JsonUtils.fromJson(bytes, LoginRes.class);
        if (listener != null) {
            // Code 0 starts the heartbeat, but with a null listener nothing happens, not even the
            // timer start. Inner-token logins get the one-argument callback; other modes also
            // receive the launch config.
            if (loginRes.getiCode() == 0) {
                if (launcherParam.getMode() == LauncherMode.INNER_TOKEN) {
                    listener.onLoginSuccess(loginRes);
                } else {
                    listener.onLoginSuccess(loginRes, launcherParam);
                }
                heartbeatTimer.start();
            } else {
                // Set before the error callback, so reconnection is already off when the listener
                // reacts.
                finished = true;
                handleLoginError(loginRes);
            }
        }
    }

    private void handleLoginError(LoginRes loginRes) {
        // Known codes map to fixed messages. 40003 passes 2 as the third Error argument while all
        // others pass 1, and unknown codes fall back to a generic login-failure message.
        if (loginRes.getiCode() == 2) {
            listener.onError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播房间未发现", loginRes.getiCode(), 1));
        } else if (loginRes.getiCode() == 40003) {
            listener.onError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播内部服务错误", loginRes.getiCode(), 2));
        } else if (loginRes.getiCode() == 40004) {
            listener.onError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播token过期，请退出重进", loginRes.getiCode(), 1));
        } else if (loginRes.getiCode() == 40007) {
            listener.onError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("第三方签名校验错误", loginRes.getiCode(), 1));
        } else if (loginRes.getiCode() == 40008) {
            listener.onError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("第三方合作方id不存在", loginRes.getiCode(), 1));
        } else {
            listener.onError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播登录失败", loginRes.getiCode(), 1));
        }
    }

    private void handleLoginNotify(String bytes) {
        LoginNotify loginNotify = JsonUtils.fromJson(bytes, LoginNotify.class);
        listener.onLoginNotify(loginNotify);
    }

    private void handleBeginLive(String bytes) {
        BeginLive beginLive = JsonUtils.fromJson(bytes, BeginLive.class);
        listener.onBeginLive(beginLive);
    }

    private void handleEndLive(String bytes) {
        EndLive endLive = JsonUtils.fromJson(bytes, EndLive.class);
        // End of live is final: the listener is told, reconnection is disabled, the socket is
        // closed and any pending reconnect is cancelled.
        listener.onEndLive(endLive);
        finished = true;
        closeClient();
        reconnectTask.cancel();
    }

    private void handlePauseLive(String bytes) {
        PauseLive pauseLive = JsonUtils.fromJson(bytes, PauseLive.class);
        listener.onPauseLive(pauseLive);
    }

    private void handleContinueLive(String bytes) {
        ContinueLive continueLive = JsonUtils.fromJson(bytes, ContinueLive.class);
        listener.onContinueLive(continueLive);
    }

    private void handleChangeCdn(String bytes) {
        ChangeCdnNotify changeCdnNotify = JsonUtils.fromJson(bytes, ChangeCdnNotify.class);
        listener.onCdnChanged(changeCdnNotify);
    }

    private void handleHeartBeat(String bytes) {
        HeartBeat heartBeat = JsonUtils.fromJson(bytes, HeartBeat.class);
        // 收到心跳回包
        heartbeatTimer.resetMissCount();

        // 设置活跃用户
        if (listener != null) {
            listener.onUserCountChanged(heartBeat.getiUserCount());
        }
    }

    private void handleSuiTangKao(String bytes) {
        SuiTangKaoNotify suiTangKao = JsonUtils.fromJson(bytes, SuiTangKaoNotify.class);
        // A null parse result is skipped.
        if (suiTangKao != null) {
            listener.onSuiTangKao(suiTangKao);
        }
    }

    private void handleError(String bytes) {
        com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error = JsonUtils.fromJson(bytes, com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error.class);
        if (listener != null) {
            // Codes 10008 and 10034 go to onRoomErrorCode with only the code; all others go to
            // onError with the whole Error object.
            if (error.getiCode() == 10008 || error.getiCode() == 10034) {
                listener.onRoomErrorCode(error.getiCode());
            } else {
                listener.onError(error);
            }
        }
        // Runs even without a listener, and every operation value stops reconnection. Operation 1
        // also cancels a pending reconnect, 3 closes the socket before cancelling, and 2 or any
        // other value only sets the flag.
        switch (error.getOperation()) {
            case 1:
                finished = true;
                reconnectTask.cancel();
                break;
            case 2:
                finished = true;
                break;
            case 3:
                finished = true;
                closeClient();
                reconnectTask.cancel();
                break;
            default:
                finished = true;
                break;
        }
    }

    @Override
    public boolean shouldReconnect() {
        // Reconnects only when the parent's conditions allow it and finished is still false.
        return super.shouldReconnect() && !finished;
    }

    @Override
    public void disconnect() {
        // Only delegates; unlike the IM channel, no logout is sent.
        super.disconnect();
    }

    public interface RoomClientListener {
        /**
         * Called only after an INNER_TOKEN login.
         */
        void onLoginSuccess(LoginRes loginRes);

        /**
         * Called for any other launch mode, with the config that was sent at login.
         */
        void onLoginSuccess(LoginRes loginRes, LaunchConfig launcherParam);

        void onError(com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error);

        void onLoginNotify(LoginNotify loginNotify);

        void onBeginLive(BeginLive beginLive);

        void onEndLive(EndLive endLive);

        void onPauseLive(PauseLive pauseLive);

        void onContinueLive(ContinueLive continueLive);

        void onCdnChanged(ChangeCdnNotify changeCdnNotify);

        void onStateChanged(WebSocketClient.State state);

        /**
         * 在线人数变更通知
         */
        void onUserCountChanged(int userCount);

        /**
         * 随堂考通知
         */
        void onSuiTangKao(SuiTangKaoNotify suiTangKao);


        /**
         * Receives only error frames with code 10008 or 10034; onError is not called for these.
         */
        void onRoomErrorCode(int code);
    }

}
