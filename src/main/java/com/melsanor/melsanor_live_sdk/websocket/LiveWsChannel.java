/*
 * Runs a live-room WebSocket session on top of WebSocketChannel: it sends login and heartbeat
 * packets as ClientMsgBody JSON and turns each incoming text frame into a ClientMsgBody whose
 * event type picks a handler. Each decoded message goes first through dispatchLiveEvent, which
 * reports login, begin, end, pause, continue, CDN, notify and error events to the WSListener, and
 * then through PageEventManager for page and trace events. A successful login reply starts the
 * heartbeat, and valid heartbeat echoes are acknowledged to heartbeatCenter. The noNeedReConnect
 * flag, set by refused logins, end of live and error packets, together with isLive, gates
 * shouldReConnect.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.HeartBeat;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

import java.util.Date;

public class LiveWsChannel extends WebSocketChannel<ClientMsgBody> {

    private final String TAG = LiveWsChannel.class.getSimpleName();
    private final WSListener listener;
    private final String token;
    /**
     * Set when the server ends or refuses the session; this class never clears it, so from then on
     * shouldReConnect stays false for this channel.
     */
    private boolean noNeedReConnect;
    /**
     * Fixed at construction; when false, shouldReConnect returns false whatever the other state.
     */
    private final boolean isLive;
    private PageEventManager pageEventManager;

    public LiveWsChannel(WSListener listener, Context context, String url, String token, boolean isLive) {
        super(context, url, 30);
        this.listener = listener;
        this.token = token;
        this.isLive = isLive;
        // Built with the base class's mContext through the Context constructor, so isOffline stays
        // false there and page changes from this channel take the image-caching path.
        this.pageEventManager = new PageEventManager(mContext);
    }

    /**
     * Serialises and sends on the base class's threadExecutor, not the caller's thread; the packet
     * is dropped silently if the executor is not working or the socket is not connected when the
     * task runs, so callers get no error for a lost packet.
     */
    @Override
    void sendPacket(final ClientMsgBody packet) {
        if (isThreadNotWork()) {
            return;
        }
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task because the connection can drop between queuing the task
                // and running it.
                if (!isConnected()) {
                    return;
                }
                String data = JsonParser.toJson(packet);
                wsClient.sendPacket(data);
            }
        });
    }

    @Override
    public void onStateChanged(WebSocketClient.State state) {
        if (listener != null) listener.onStateChanged(state);
    }

    /**
     * Event type 9 wraps the serialised LoginReq carrying the constructor's token; the reply
     * arrives as event 10001 and is handled by onLiveLoginReply.
     */
    @Override
    public void loginWebSocket() {
        LoginReq loginReq = new LoginReq(token);
        sendPacket(new ClientMsgBody(9, JsonParser.toJson(loginReq)));
    }

    @Override
    public void sendHeartbeatPacket() {
        // Event type 3 carries a HeartBeat stamped with the current epoch milliseconds and a user
        // count of 0; the echo, event 10005, is checked in onReceiveHeartbeatPacket.
        sendPacket(new ClientMsgBody(3, JsonParser.toJson(HeartBeat.builder()
                .withLTimestamp(new Date().getTime())
                .withIUserCount(0)
                .build())));
    }

    @Override
    public void onNetWorkChanged(Intent intent) {
        // Base handling runs first; the listener then hears of the change only when the intent
        // carries a netType extra.
        super.onNetWorkChanged(intent);
        NetworkUtils.NetworkType netType = (NetworkUtils.NetworkType) intent.getSerializableExtra("netType");
        if (netType != null) {
            listener.onNetworkChanged(netType);
        }
    }

    @Override
    public void handleData(String data) {
        // A parse failure is logged and leaves clientMsgBody null; the finally block still calls
        // parseData, which logs and returns on null.
        ClientMsgBody clientMsgBody = null;
        try {
            clientMsgBody = JsonParser.parseJsonObject(data, ClientMsgBody.class);
        } catch (Exception e) {
            LogUtil.eTag(TAG, e);
        } finally {
            parseData(clientMsgBody);
        }
    }

    private void parseData(ClientMsgBody clientMsgBody) {
        if (clientMsgBody == null) {
            LogUtil.eTag(TAG, "clientMsgBody is null");
            return;
        }
        try {
            int eventType = clientMsgBody.geteType();
            String bytes = clientMsgBody.getBytes();
            // Each message goes to both dispatchers, and each ignores types its switch does not
            // list. An exception thrown in a live handler is caught below and skips the page
            // dispatch for that message.
            dispatchLiveEvent(eventType, bytes);
            pageEventManager.dispatch(eventType, bytes);
        } catch (Exception e) {
            LogUtil.eTag(TAG, e);
        }
    }

    private void dispatchLiveEvent(int eventType, String bytes) {
        switch (eventType) {
            case 10001:
                onLiveLoginReply(bytes);
                break;
            case 10002:
                onLiveLoginNotify(bytes);
                break;
            case 10003:
                onBeginLive(bytes);
                break;
            case 10004:
                onEndLive(bytes);
                break;
            case 10005:
                onReceiveHeartbeatPacket(bytes);
                break;
            case 10010:
                onError(bytes);
                break;
            case 10016:
                onPauseLive(bytes);
                break;
            case 10017:
                onContinueLive(bytes);
                break;
            case 10015:
                onChangeCdnNotify(bytes);
                break;
            case 10018:
                onReceiveSuiTangKaoNotify(bytes);
                break;
        }
    }

    private void onLiveLoginReply(String bytes) {
        LoginRes loginRes = JsonParser.parseJsonObject(bytes, LoginRes.class);
        if (listener != null) {
            // Code 0 is success: the listener gets the reply, and only after that does this class
            // start heartbeats.
            if (loginRes.getiCode() == 0) {
                listener.onLoginReply(loginRes);
                heartbeatCenter.startHeartbeat();
            } else {
                // Any non-zero code blocks reconnection; codes 2, 40003 and 40004 get their own
                // message, and the third Error argument is 2 only for 40003, 1 otherwise.
                noNeedReConnect = true;
                if (loginRes.getiCode() == 2) {
                    listener.onLiveError(new Error("直播房间未发现", loginRes.getiCode(), 1));
                } else if (loginRes.getiCode() == 40003) {
                    listener.onLiveError(new Error("直播内部服务错误", loginRes.getiCode(), 2));
                } else if (loginRes.getiCode() == 40004) {
                    listener.onLiveError(new Error("直播token过期，请退出重进", loginRes.getiCode(), 1));
                } else {
                    listener.onLiveError(new Error("直播登录失败", loginRes.getiCode(), 1));
                }
            }
        }
    }

    private void onLiveLoginNotify(String bytes) {
        LoginNotify loginNotify = JsonParser.parseJsonObject(bytes, LoginNotify.class);
        listener.onLoginNotify(loginNotify);
    }

    private void onBeginLive(String bytes) {
        BeginLive beginLive = JsonParser.parseJsonObject(bytes, BeginLive.class);
        listener.onBeginLive(beginLive);
    }

    private void onEndLive(String bytes) {
        EndLive endLive = JsonParser.parseJsonObject(bytes, EndLive.class);
        listener.onEndLive(endLive);
        // The flag is set before disconnect, so shouldReConnect already returns false while the
        // socket closes; reConnector is reset afterwards.
        noNeedReConnect = true;
        disconnect();
        reConnector.reSet();
    }

    private void onPauseLive(String bytes) {
        PauseLive pauseLive = JsonParser.parseJsonObject(bytes, PauseLive.class);
        listener.onPauseLive(pauseLive);
    }

    private void onContinueLive(String bytes) {
        ContinueLive continueLive = JsonParser.parseJsonObject(bytes, ContinueLive.class);
        listener.onContinueLive(continueLive);
    }

    private void onChangeCdnNotify(String bytes) {
        ChangeCdnNotify changeCdnNotify = JsonParser.parseJsonObject(bytes, ChangeCdnNotify.class);
        listener.onChangeCdnNotify(changeCdnNotify);
    }

    private void onReceiveHeartbeatPacket(String bytes) {
        HeartBeat heartBeat = JsonParser.parseJsonObject(bytes, HeartBeat.class);
        // A zero timestamp marks the echo as bad: it is logged and not acknowledged to
        // heartbeatCenter.
        if (heartBeat.getlTimestamp() == 0) {
            LogUtil.eTag(TAG, "heartbeat error");
            return;
        }
        heartbeatCenter.onHeartbeatPacketAck();
    }

    private void onReceiveSuiTangKaoNotify(String bytes) {
        SuiTangKaoNotify suiTangKaoNotify = JsonParser.parseJsonObject(bytes, SuiTangKaoNotify.class);
        if (null != suiTangKaoNotify) {
            listener.onReceiveSuiTangKaoNotify(suiTangKaoNotify);
        }
    }

    private void onError(String bytes) {
        Error pageData = JsonParser.parseJsonObject(bytes, Error.class);
        if (listener != null) {
            // Codes 10008 and 10034 are reported as a kick-out carrying only the code; every other
            // code goes to onLiveError with the full Error.
            if (pageData.getiCode() == 10008 || pageData.getiCode() == 10034) {
                listener.onVideoKickOutNotify(pageData.getiCode());
            } else {
                listener.onLiveError(pageData);
            }
        }

        // Every operation value, unknown ones included, sets noNeedReConnect; they differ only in
        // the extra steps: 1 resets the reconnector, 2 does nothing more, 3 disconnects and then
        // resets. For example, operation 3 closes the socket and leaves shouldReConnect false.
        switch (pageData.getOperation()) {
            case 1:
                noNeedReConnect = true;
                reConnector.reSet();
                break;
            case 2:
                noNeedReConnect = true;
                break;
            case 3:
                noNeedReConnect = true;
                disconnect();
                reConnector.reSet();
                break;
            default:
                noNeedReConnect = true;
        }
    }

    @Override
    public boolean shouldReConnect() {
        // Reconnection needs the base condition, no terminal event seen yet, and a channel built
        // with isLive true; a channel built with isLive false never reconnects.
        return super.shouldReConnect() && !noNeedReConnect && isLive;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Callbacks fired by LiveWsChannel as decoded events arrive; onVideoKickOutNotify receives
     * only the error code, and onStateChanged passes on each state change reported by the base
     * class.
     */
    public interface WSListener {
        void onNetworkChanged(NetworkUtils.NetworkType type);

        void onStateChanged(WebSocketClient.State state);

        void onLoginReply(LoginRes loginRes);

        void onLoginNotify(LoginNotify loginNotify);

        void onBeginLive(BeginLive beginLive);

        void onEndLive(EndLive endLive);

        void onLiveError(Error error);

        void onPauseLive(PauseLive pauseLive);

        void onContinueLive(ContinueLive continueLive);

        void onChangeCdnNotify(ChangeCdnNotify changeCdnNotify);

        void onReceiveSuiTangKaoNotify(SuiTangKaoNotify suiTangKaoNotify);

        void onVideoKickOutNotify(int errorCode);
    }
}
