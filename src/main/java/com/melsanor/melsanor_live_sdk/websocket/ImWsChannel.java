/*
 * Keeps the live-room chat session over a WebSocket whose connection, worker thread and heartbeat
 * come from WebSocketChannel. loginWebSocket sends the plain live token. A successful login reply
 * stores the encrypted token that heartbeats, sent messages and logout then carry, and it starts
 * the heartbeat. Each incoming packet is parsed once for its cmd, then parsed again as the
 * matching packet type and passed to WsListener. Login failure, room dissolve and both kick-outs
 * set a flag that stops shouldReConnect from allowing a reconnect.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import android.content.Context;
import android.text.TextUtils;

import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveChatRoomDissolveNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveHeartbeatReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveHeartbeatRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveUserBatchOffline;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;

public class ImWsChannel extends WebSocketChannel<ImLiveBaseRequest> {
    private String TAG = ImWsChannel.class.getSimpleName();

    private long mLiveId;
    /**
     * Plain live token, sent only in the login request; every later request uses mEncryptedToken.
     */
    private final String mToken;
    /** 加密的token, 注意区分 */
    private String mEncryptedToken;

    /**
     * Set on login failure, room dissolve and either kick-out, and never cleared here, so one such
     * event blocks reconnecting for the life of this channel.
     */
    private boolean noNeedReConnect;

    /** websocket协议层监听器 */
    private final WsListener listener;

    /**
     * Each callback matches one server cmd routed by handleData; onImStateChanged instead relays
     * connection state from the base class.
     */
    public interface WsListener {
        void onImStateChanged(WebSocketClient.State state);

        void onImLoginSuccess(ImLiveLoginRes.DataBean data);

        void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data);

        void onSendMsgFailed(ImLiveSendMsgRes.DataBean data);

        void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data);

        void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean isFromRoom);

        void onImKickOutNotifyByTeacher(ImLiveKickOutNotifyByTeacher.DataBean data);

        void onImKickOutNotifyByRepeatLogin(ImLiveKickOutNotify.DataBean data);

        void onChatRoomDissolve();

        void onUserBatchOffline(int personCount);

        void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data);

        void onAnnouncementNotify(ImLiveAnnouncement.DataBean data);
    }

    public ImWsChannel(WsListener listener, Context context, String wsAddress, long courseId, String liveToken, long liveId) {
        super(context, wsAddress, courseId);
        this.listener = listener;
        this.mToken = liveToken;
        this.mLiveId = liveId;
    }

    @Override
    public void release() {
        // Logout is sent before super.release, while the executor and connection may still be
        // usable; sendPacket silently drops the packet otherwise.
        logoutWebSocket();
        super.release();
    }

    @Override
    void sendPacket(final ImLiveBaseRequest packet) {
        // Packets are dropped, not queued, when the worker thread is down or the socket is not
        // connected.
        if (isThreadNotWork() || !isConnected()) return;
        try {
            // JSON serialization and the write both run on the executor thread; the catch only
            // logs exceptions thrown while submitting the task.
            threadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String jsonPacket = JsonParser.toJson(packet);
                    // wsClient is read again inside the task because it may have changed between
                    // submit and run.
                    if (wsClient != null) {
                        wsClient.sendPacket(jsonPacket);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.eTag(TAG, e.getMessage());
        }
    }


    @Override
    void loginWebSocket() {
        // Login uses cmd 2 with the plain token; the reply comes back as cmd 2 and is handled by
        // onLoginResponse.
        ImLiveLoginReq.DataBean dataBean = new ImLiveLoginReq.DataBean();
        dataBean.setLiveId(mLiveId);
        dataBean.setUserToken(mToken);
        ImLiveLoginReq packet = new ImLiveLoginReq(2, dataBean);
        sendPacket(packet);
    }

    void logoutWebSocket() {
        // Logout reuses the login request type with cmd 3 and the encrypted token; no reply cmd is
        // handled for it.
        ImLiveLoginReq.DataBean dataBean = new ImLiveLoginReq.DataBean();
        dataBean.setLiveId(mLiveId);
        dataBean.setUserToken(mEncryptedToken);
        ImLiveLoginReq packet = new ImLiveLoginReq(3, dataBean);
        sendPacket(packet);
    }

    @Override
    public void sendHeartbeatPacket() {
        // Sent as cmd 1; acknowledgements come back as cmd 1 through onHeartbeatAck.
        ImLiveHeartbeatReq.DataBean dataBean = new ImLiveHeartbeatReq.DataBean(mEncryptedToken, mLiveId);
        ImLiveHeartbeatReq packet = new ImLiveHeartbeatReq(1, dataBean);
        sendPacket(packet);
    }

    public void sendMsg(String msgBody) {
        ImLiveSendMsgReq.DataBean dataBean = new ImLiveSendMsgReq.DataBean();
        dataBean.setLiveId(mLiveId);
        dataBean.setMsgData(msgBody);
        // Message type is always 1 here; the outcome arrives as a cmd 4 reply in onSendMsgSuccess,
        // not as a return value.
        dataBean.setMsgType(1);
        dataBean.setUserToken(mEncryptedToken);
        ImLiveSendMsgReq packet = new ImLiveSendMsgReq(4, dataBean);
        sendPacket(packet);
    }

    @Override
    void handleData(String packet) {
        try {
            // The packet is first parsed as the base response only to read cmd; each handler then
            // parses the full string again into its own type.
            ImLiveBaseResponse commonResponse = JsonParser.parseJsonObject(packet, ImLiveBaseResponse.class);
            switch (commonResponse.getCmd()) {
                case 1: // 心跳回调
                    onHeartbeatAck(packet);
                    break;
                case 2: // 登录回复
                    onLoginResponse(packet);
                    break;
                case 4: // 发消息回复
                    onSendMsgSuccess(packet);
                    break;
                case 5: // 收到消息推送
                    onReceiveMsgNotify(packet);
                    break;
                // Cmd 9 is a repeat-login kick-out.
                case 9:
                    onKickOutNotifyByRepeatLogin(packet);
                    break;
                case 8: // 禁言推送
                    onForbidStatusNotify(packet, true);
                    break;
                // Cmd 14 carries the same forbid payload as cmd 8 and differs only in the
                // isFromRoom flag passed to the listener.
                case 14:
                    onForbidStatusNotify(packet, false);
                    break;
                case 11:
                    onChatRoomDissolve(packet);
                    break;
                case 10:
                    onUserInOut(packet);
                    break;
                case 12:
                    onUserBatchOffline(packet);
                    break;
                case 19:
                    onKickOutNotifyByTeacher(packet);
                    break;
                case 21:
                    onAnnouncementNotify(packet);
                    break;
                // Unknown cmds are ignored without logging.
                default:
                    break;
            }
        } catch (Exception e) {
            // Parse errors and exceptions from handlers or listener callbacks are all logged here,
            // so one bad packet does not end packet handling.
            LogUtil.eTag(TAG, e);
        }
    }

    private void onForbidStatusNotify(String packet, boolean isFromRoom) {
        ImLiveForbidStatus commonResponse = JsonParser.parseJsonObject(packet, ImLiveForbidStatus.class);
        ImLiveForbidStatus.DataBean data = commonResponse.getData();
        if (listener == null || data == null) {
            return;
        }
        listener.onForbidStatusNotify(data, isFromRoom);
    }

    private void onLoginResponse(String packet) {
        ImLiveLoginRes commonResponse = JsonParser.parseJsonObject(packet, ImLiveLoginRes.class);
        // Result 0 means success; any other value sets noNeedReConnect.
        if (commonResponse.getResult() == 0) {
            ImLiveLoginRes.DataBean data = commonResponse.getData();
            if (data != null) {
                if (!TextUtils.isEmpty(data.getPortrait())) {
                    // Server portraits are relative paths; a fixed static host is prefixed, so
                    // "/a.png" becomes that host followed by "/a.png". Empty portraits stay
                    // unchanged.
                    data.setPortrait("http://static.edu-live.example" + data.getPortrait());
                }
                // History messages delivered with the login reply get the same portrait prefix.
                if (data.getMessageData() != null && data.getMessageData().size() != 0) {
                    for (ImLiveLoginRes.DataBean.MessageDataBean messageDatum : data.getMessageData()) {
                        if (!TextUtils.isEmpty(messageDatum.getPortrait())) {
                            messageDatum.setPortrait("http://static.edu-live.example" + messageDatum.getPortrait());
                        }
                    }
                }
                mEncryptedToken = data.getUserToken();
                listener.onImLoginSuccess(data);
            }
            // The heartbeat starts only here, and it starts even when the reply has no data and
            // mEncryptedToken stays unset.
            heartbeatCenter.startHeartbeat();
        } else {
            noNeedReConnect = true;
        }
    }

    private void onHeartbeatAck(String packet) {
        ImLiveHeartbeatRes commonResponse = JsonParser.parseJsonObject(packet, ImLiveHeartbeatRes.class);
        // Only a result of 0 counts as an ack; other results are ignored as if no reply came.
        if (commonResponse.getResult() == 0) {
            heartbeatCenter.onHeartbeatPacketAck();
        }
    }

    private void onSendMsgSuccess(String packet) {
        ImLiveSendMsgRes commonResponse = JsonParser.parseJsonObject(packet, ImLiveSendMsgRes.class);
        if (listener == null || commonResponse == null) return;

        ImLiveSendMsgRes.DataBean data = commonResponse.getData();
        // A nonzero result or missing data goes to onSendMsgFailed, and the data passed there may
        // be null.
        if (commonResponse.getResult() != 0 || data == null) {
            listener.onSendMsgFailed(data);
        } else {
            if (!TextUtils.isEmpty(data.getPortrait())) {
                data.setPortrait("http://static.edu-live.example" + data.getPortrait());
            }
            listener.onSendMsgSuccess(data);
        }
    }

    private void onReceiveMsgNotify(String packet) {
        ImLiveReceiveMsgNotify commonResponse = JsonParser.parseJsonObject(packet, ImLiveReceiveMsgNotify.class);
        if (commonResponse == null) return;

        ImLiveReceiveMsgNotify.DataBean data = commonResponse.getData();
        // Portraits are prefixed only after the null checks, so the listener always gets absolute
        // portrait URLs.
        if (listener == null || data == null) return;

        if (!TextUtils.isEmpty(data.getPortrait())) {
            data.setPortrait("http://static.edu-live.example" + data.getPortrait());
        }
        listener.onReceiveMsgNotify(data);
    }

    private void onChatRoomDissolve(String packet) {
        ImLiveChatRoomDissolveNotify commonResponse = JsonParser.parseJsonObject(packet, ImLiveChatRoomDissolveNotify.class);
        if (listener == null) return;

        ImLiveChatRoomDissolveNotify.DataBean data = commonResponse.getData();
        // Dissolve notices for other live ids are ignored; a matching one blocks reconnecting
        // before the listener is told.
        if(data.getLiveId() == mLiveId) {
            noNeedReConnect = true;
            listener.onChatRoomDissolve();
        }
    }

    private void onUserBatchOffline(String packet) {
        ImLiveUserBatchOffline commonResponse = JsonParser.parseJsonObject(packet, ImLiveUserBatchOffline.class);
        ImLiveUserBatchOffline.DataBean data = commonResponse.getData();
        if (listener == null) return;
        // Only the count is passed on, and only for this live id.
        if (data != null && data.getLiveId() == mLiveId) {
            listener.onUserBatchOffline(data.getNumber());
        }
    }

    private void onUserInOut(String packet) {
        ImLiveUserInOutNotify commonResponse = JsonParser.parseJsonObject(packet, ImLiveUserInOutNotify.class);
        ImLiveUserInOutNotify.DataBean data = commonResponse.getData();
        if (listener == null || data == null) return;

        listener.onUserInOutNotify(data);
    }

    private void onKickOutNotifyByRepeatLogin(String packet) {
        ImLiveKickOutNotify commonResponse = JsonParser.parseJsonObject(packet, ImLiveKickOutNotify.class);
        ImLiveKickOutNotify.DataBean data = commonResponse.getData();
        // Repeat-login kick-outs for another live id are ignored; the listener is told before
        // reconnecting is blocked.
        if(listener == null || data == null || data.getLiveId() != mLiveId) return;

        listener.onImKickOutNotifyByRepeatLogin(data);
        noNeedReConnect = true;
    }

    private void onKickOutNotifyByTeacher(String packet) {
        ImLiveKickOutNotifyByTeacher commonResponse = JsonParser.parseJsonObject(packet, ImLiveKickOutNotifyByTeacher.class);
        ImLiveKickOutNotifyByTeacher.DataBean data = commonResponse.getData();
        // Unlike the repeat-login kick-out, there is no live id check here.
        if(listener == null || data == null) return;

        listener.onImKickOutNotifyByTeacher(data);
        noNeedReConnect =  true;
    }

    private void onAnnouncementNotify(String packet) {
        ImLiveAnnouncement commonResponse = JsonParser.parseJsonObject(packet, ImLiveAnnouncement.class);
        ImLiveAnnouncement.DataBean data = commonResponse.getData();
        if (listener == null || data == null) return;

        listener.onAnnouncementNotify(data);
    }

    @Override
    public boolean shouldReConnect() {
        // Both the base policy and the absence of a blocking event must allow it.
        return super.shouldReConnect() && !noNeedReConnect;
    }

    @Override
    void onStateChanged(WebSocketClient.State state) {
        // Every connection state change is forwarded to the listener.
        listener.onImStateChanged(state);
    }
}
