/*
 * Runs the chat (IM) side of a live session over a WebSocket channel: it logs in as soon as the
 * socket connects and turns server pushes into ImLiveListener callbacks. onConnected picks one of
 * two login requests: cmd 80 with the third-party parameters, or cmd 2 with liveId and the initial
 * token. The login reply stores userToken and starts the heartbeat timer, and later heartbeat,
 * send and logout requests carry that token. Incoming text goes through onText, which reads only
 * the cmd number and then parses the same text again into the packet type for that cmd. Login
 * failure, room dissolution and kick-outs set stopped, which makes shouldReconnect return false.
 */
package com.melsanor.melsanor_live_sdk.channel;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherMode;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveChatRoomDissolveNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveHeartbeatReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveHeartbeatRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLogOutReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveThirdPartyLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveUserBatchOffline;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

public class ImLiveChannel extends WebSocketChannel<ImLiveBaseRequest> {
    /**
     * Log tag used when send and onText catch errors.
     */
    private String tag = ImLiveChannel.class.getSimpleName();
    /**
     * Receives every callback and is set once by either constructor. Most handlers check it for
     * null, but handleLoginRes and onState call it directly.
     */
    private final ImLiveListener listener;
    /**
     * Set only by the first constructor, and only when the launch mode is THIRD_PARTY. While it
     * stays null the channel uses the cmd 2 login and sends a logout on disconnect.
     */
    private ThirdPartyInitParam thirdPartyParam;
    /**
     * Sent in login, heartbeat, message and logout requests. It is also compared with the liveId
     * in dissolve, batch-offline and kick-out pushes, so those pushes for another room are
     * ignored.
     */
    private long liveId;
    /**
     * Used only in the cmd 2 login request; only the second constructor sets it.
     */
    private String initialUserToken;
    /**
     * Set from a successful login reply. Heartbeat, send and logout requests carry this token
     * rather than initialUserToken, so it stays null until a cmd 2 or cmd 80 reply with result 0 and a body
     * arrives.
     */
    private String userToken;
    /**
     * Set true on login failure, room dissolution and either kind of kick-out. Nothing in this
     * class clears it, so once it is set this channel no longer reconnects.
     */
    private boolean stopped;

    /**
     * The launch config is cast to ThirdPartyInitParam and liveId is read from it only when the
     * mode is THIRD_PARTY; for any other mode both stay at their defaults.
     */
    public ImLiveChannel(ImLiveListener listener, Context context, String gateway, long heartbeatInterval, LaunchConfig launcherParam) {
        super(context, heartbeatInterval);
        setHost(gateway);
        this.listener = listener;
        if (launcherParam.getMode() == LauncherMode.THIRD_PARTY) {
            this.thirdPartyParam = (ThirdPartyInitParam) launcherParam;
            this.liveId = thirdPartyParam.getLiveId();
        }
    }

    /**
     * Leaves thirdPartyParam null, so onConnected always sends the cmd 2 login with the given
     * token and liveId.
     */
    public ImLiveChannel(ImLiveListener listener, Context context, String gateway, long heartbeatInterval, String initialUserToken, long liveId) {
        super(context, heartbeatInterval);
        setHost(gateway);
        this.listener = listener;
        this.initialUserToken = initialUserToken;
        this.liveId = liveId;
    }

    @Override
    public void disconnect() {
        // Queues the logout request before the parent tears the connection down. send drops it if
        // the executor is unavailable or the socket is already disconnected.
        shutdownExecutor();
        super.disconnect();
    }

    @Override
    void send(final ImLiveBaseRequest chatLiveBaseRequest) {
        // When there is no usable executor or no connection at the time of the call, the request
        // is dropped silently rather than queued for later.
        if (isExecutorUnavailable() || !isConnected()) return;
        try {
            // Serialization and the socket write run on the executor thread. client is checked
            // again there because the task runs later.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String requestJson = JsonUtils.toJson(chatLiveBaseRequest);
                    if (client != null) {
                        client.sendText(requestJson);
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures to hand the task to the executor, such as a rejected task, and logs
            // them instead of throwing to the caller.
            SdkLog.errorWithTag(tag, e.getMessage());
        }
    }

    /**
     * WebSocket连接已建立时回调
     */
    @Override
    void onConnected() {
        // True only for a THIRD_PARTY config from the first constructor, which sends the
        // third-party parameters under cmd 80. Otherwise a cmd 2 request carries liveId and
        // initialUserToken. handleLoginRes handles both replies.
        if (registerNetworkReceiver()) {
            ImLiveThirdPartyLoginReq imLiveThirdPartyLoginReq = new ImLiveThirdPartyLoginReq(80, thirdPartyParam);
            send(imLiveThirdPartyLoginReq);
        } else {
            ImLiveLoginReq.DataBean loginData = new ImLiveLoginReq.DataBean();
            loginData.setLiveId(liveId);
            loginData.setUserToken(initialUserToken);
            ImLiveLoginReq baseRequest = new ImLiveLoginReq(2, loginData);
            send(baseRequest);
        }
    }

    /**
     * Returns true when thirdPartyParam is set and its mode is THIRD_PARTY.
     */
    private boolean registerNetworkReceiver() {
        return thirdPartyParam != null && thirdPartyParam.getMode() == LauncherMode.THIRD_PARTY;
    }

    /**
     * Sends a cmd 3 logout only outside third-party mode. It uses userToken, which is still null
     * if no login reply with a body has arrived.
     */
    private void shutdownExecutor() {
        if (!registerNetworkReceiver()) {
            ImLiveLogOutReq.DataBean logOutData = new ImLiveLogOutReq.DataBean();
            logOutData.setLiveId(liveId);
            logOutData.setUserToken(userToken);
            ImLiveLogOutReq imLiveLogOutReq = new ImLiveLogOutReq(3, logOutData);
            send(imLiveLogOutReq);
        }
    }

    @Override
    public void sendHeartbeat() {
        // Sends a cmd 1 heartbeat with the login token and liveId. A reply with result 0 resets
        // the timer's miss count in handleHeartbeatRes.
        ImLiveHeartbeatReq baseRequest = new ImLiveHeartbeatReq(1, new ImLiveHeartbeatReq.DataBean(userToken, liveId));
        send(baseRequest);
    }

    public void sendMessage(String message) {
        ImLiveSendMsgReq.DataBean body = new ImLiveSendMsgReq.DataBean();
        // Sent as message type 1 under cmd 4. The outcome arrives later as a cmd 4 reply, handled
        // by handleSendMsgRes.
        body.setMsgType(1);
        body.setUserToken(userToken);
        body.setLiveId(liveId);
        body.setMsgData(message);
        ImLiveSendMsgReq baseRequest = new ImLiveSendMsgReq(4, body);
        send(baseRequest);
    }

    @Override
    void onText(String text) {
        try {
            // Parsed only to read cmd; each handler parses the full text again into its own packet
            // type. Cmds not listed are ignored. Any exception from parsing or from a handler,
            // including a null packet, is logged here, so one bad frame does not stop later ones.
            final ImLiveBaseResponse baseResponse = JsonUtils.fromJson(text, ImLiveBaseResponse.class);
            switch (baseResponse.getCmd()) {
                case 1:
                    handleHeartbeatRes(text);
                    break;
                case 2:
                case 80:
                    handleLoginRes(text);
                    break;
                case 4:
                    handleSendMsgRes(text);
                    break;
                case 5:
                    handleReceiveMsg(text);
                    break;
                // Cmd 8 and cmd 14 share one handler: cmd 8 passes forbid as true, cmd 14 as
                // false.
                case 8:
                    handleForbidStatus(text, true);
                    break;
                case 9:
                    handleKickOut(text);
                    break;
                case 10:
                    handleUserInOut(text);
                    break;
                case 11:
                    handleChatRoomDissolve(text);
                    break;
                case 12:
                    handleUserBatchOffline(text);
                    break;
                case 14:
                    handleForbidStatus(text, false);
                    break;
                case 19:
                    handleKickOutByTeacher(text);
                    break;
                case 21:
                    handleAnnouncement(text);
                    break;
            }
        } catch (Exception e) {
            SdkLog.errorWithTag(tag, e);
        }
    }

    /**
     * Passes the forbid flag chosen by the cmd to the listener together with the push body; a push
     * without data is dropped.
     */
    private void handleForbidStatus(String text, boolean forbid) {
        ImLiveForbidStatus chatLiveForbidStatus = JsonUtils.fromJson(text, ImLiveForbidStatus.class);
        ImLiveForbidStatus.DataBean data = chatLiveForbidStatus.getData();
        if (listener != null && data != null) {
            listener.onForbidStatus(data, forbid);
        }
    }

    private void handleLoginRes(String text) {
        ImLiveLoginRes chatLiveLoginRes = JsonUtils.fromJson(text, ImLiveLoginRes.class);
        int result = chatLiveLoginRes.getResult();
        // Result 0 starts heartbeats even when the body is missing. In that case userToken stays
        // unset and onLoginSuccess is not called.
        if (result == 0) {
            ImLiveLoginRes.DataBean body = chatLiveLoginRes.getData();
            if (body != null) {
                resolvePortraits(body);
                userToken = body.getUserToken();
                listener.onLoginSuccess(body);
            }
            heartbeatTimer.start();
        } else {
            // Any non-zero result stops reconnection, but only results 2, 3, 15 and 16 reach
            // onLoginFailed; other codes end without a callback.
            stopped = true;
            if (result == 2) {
                listener.onLoginFailed(result, "参数错误");
            } else if (result == 3) {
                listener.onLoginFailed(result, "直播间不存在");
            } else if (result == 15) {
                listener.onLoginFailed(result, "签名错误");
            } else if (result == 16) {
                listener.onLoginFailed(result, "partnerId不存在");
            }
        }
    }

    /**
     * Rewrites the user portrait, and each portrait in the message history, through
     * SdkUtils.toFullUrl before the body goes to the listener. A null or empty history list is
     * skipped.
     */
    private void resolvePortraits(ImLiveLoginRes.DataBean body) {
        body.setPortrait(SdkUtils.toFullUrl(body.getPortrait()));
        if (body.getMessageData() != null && body.getMessageData().size() != 0) {
            for (ImLiveLoginRes.DataBean.MessageDataBean messageData : body.getMessageData()) {
                messageData.setPortrait(SdkUtils.toFullUrl(messageData.getPortrait()));
            }
        }
    }

    private void handleHeartbeatRes(String text) {
        ImLiveHeartbeatRes chatLiveHeartbeatRes = JsonUtils.fromJson(text, ImLiveHeartbeatRes.class);
        int result = chatLiveHeartbeatRes.getResult();
        // Only a successful heartbeat reply resets the miss count; any other result leaves the
        // count unchanged.
        if (result == 0) {
            heartbeatTimer.resetMissCount();
        }
    }

    private void handleSendMsgRes(String text) {
        ImLiveSendMsgRes chatLiveSendMsgRes = JsonUtils.fromJson(text, ImLiveSendMsgRes.class);
        if (listener == null || chatLiveSendMsgRes == null) return;
        ImLiveSendMsgRes.DataBean body = chatLiveSendMsgRes.getData();
        // Success needs both result 0 and a body. Otherwise onSendMsgFailed gets the result code
        // and a body that may be null, so a result 0 reply with no body is also reported as a
        // failure.
        if (chatLiveSendMsgRes.getResult() == 0 && body != null) {
            body.setPortrait(SdkUtils.toFullUrl(body.getPortrait()));
            listener.onSendMsgSuccess(body);
        } else {
            listener.onSendMsgFailed(chatLiveSendMsgRes.getResult(), body);
        }
    }

    private void handleReceiveMsg(String text) {
        ImLiveReceiveMsgNotify chatLiveReceiveMsgNotify = JsonUtils.fromJson(text, ImLiveReceiveMsgNotify.class);
        if (chatLiveReceiveMsgNotify == null) return;
        ImLiveReceiveMsgNotify.DataBean body = chatLiveReceiveMsgNotify.getData();
        if (listener != null && body != null) {
            // The portrait becomes a full URL before the message reaches the listener, as with
            // login and send replies.
            body.setPortrait(SdkUtils.toFullUrl(body.getPortrait()));
            listener.onReceiveMsg(body);
        }
    }

    private void handleChatRoomDissolve(String text) {
        ImLiveChatRoomDissolveNotify chatLiveChatRoomDissolveNotify = JsonUtils.fromJson(text, ImLiveChatRoomDissolveNotify.class);
        // Only a dissolve notice for this channel's liveId stops reconnection and asks the
        // listener to refresh.
        if (listener != null && chatLiveChatRoomDissolveNotify.getData().getLiveId() == liveId) {
            stopped = true;
            listener.onRefreshRequired();
        }
    }

    private void handleUserBatchOffline(String text) {
        ImLiveUserBatchOffline chatLiveUserBatchOffline = JsonUtils.fromJson(text, ImLiveUserBatchOffline.class);
        ImLiveUserBatchOffline.DataBean body = chatLiveUserBatchOffline.getData();
        // Only for this liveId, and the listener receives just the count from the body.
        if (listener != null && body != null && body.getLiveId() == liveId) {
            listener.onUserBatchOffline(body.getNumber());
        }
    }

    private void handleUserInOut(String text) {
        ImLiveUserInOutNotify chatLiveUserInOutNotify = JsonUtils.fromJson(text, ImLiveUserInOutNotify.class);
        ImLiveUserInOutNotify.DataBean body = chatLiveUserInOutNotify.getData();
        // Enter and leave pushes are forwarded without a liveId check.
        if (listener != null && body != null) {
            listener.onUserInOut(body);
        }
    }

    private void handleKickOut(String text) {
        ImLiveKickOutNotify chatLiveKickOutNotify = JsonUtils.fromJson(text, ImLiveKickOutNotify.class);
        ImLiveKickOutNotify.DataBean body = chatLiveKickOutNotify.getData();
        // For this liveId only, the listener is notified first and then reconnection is stopped.
        if (listener != null && body != null && body.getLiveId() == liveId) {
            listener.onKickOut(body);
            stopped = true;
        }
    }

    private void handleKickOutByTeacher(String text) {
        ImLiveKickOutNotifyByTeacher liveKickOutNotifyByTeacher = JsonUtils.fromJson(text, ImLiveKickOutNotifyByTeacher.class);
        ImLiveKickOutNotifyByTeacher.DataBean body = liveKickOutNotifyByTeacher.getData();
        // Unlike handleKickOut, there is no liveId check: any teacher kick-out with a body stops
        // reconnection.
        if (listener != null && body != null) {
            listener.onKickOutByTeacher(body);
            stopped = true;
        }
    }

    private void handleAnnouncement(String text) {
        ImLiveAnnouncement imLiveAnnouncement = JsonUtils.fromJson(text, ImLiveAnnouncement.class);
        ImLiveAnnouncement.DataBean dataBean = imLiveAnnouncement.getData();
        if (listener != null && dataBean != null) {
            listener.onAnnouncement(dataBean);
        }
    }

    @Override
    public boolean shouldReconnect() {
        // Reconnects only when the parent's own conditions allow it and stopped is still false.
        return super.shouldReconnect() && !stopped;
    }

    /**
     * WebSocket连接状态变化时回调
     */
    @Override
    void onState(WebSocketClient.State state) {
        // Forwards every state change, with no null check on the listener.
        listener.onImStateChanged(state);
    }

    /**
     * Receives the callbacks made from onText and onState. onLoginSuccess comes after portraits
     * are rewritten, and onLoginFailed is made only for result codes 2, 3, 15 and 16.
     */
    public interface ImLiveListener {
        void onLoginSuccess(ImLiveLoginRes.DataBean liveInitializationResponse);

        void onLoginFailed(int result, String message);

        void onSendMsgSuccess(ImLiveSendMsgRes.DataBean sendMsgResponse);

        void onSendMsgFailed(int result, ImLiveSendMsgRes.DataBean chatLiveSendMsgResponse);

        void onReceiveMsg(ImLiveReceiveMsgNotify.DataBean body);

        void onForbidStatus(ImLiveForbidStatus.DataBean forbidStatusPushBody, boolean forbid);

        void onKickOut(ImLiveKickOutNotify.DataBean body);

        void onKickOutByTeacher(ImLiveKickOutNotifyByTeacher.DataBean body);

        void onUserInOut(ImLiveUserInOutNotify.DataBean body);

        void onUserBatchOffline(int number);

        void onRefreshRequired();

        void onImStateChanged(WebSocketClient.State state);

        void onAnnouncement(ImLiveAnnouncement.DataBean body);
    }

}
