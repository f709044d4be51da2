/*
 * Callbacks for a live room: the class beginning, continuing, pausing and ending, state changes of
 * the chat and video WebSocket connections, kick-outs from the video channel, user login notices,
 * SuiTangKaoNotify notices and changes of the user count.
 */
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

/**
 * 直播状态回调, on the main thread.
 */
public interface OnLiveListener {
    void onBeginLive(BeginLive beginLive);

    void onContinueLive(ContinueLive continueLive);

    void onPauseLive(PauseLive pauseLive);

    void onEndLive(EndLive endLive);

    /**
     * Receives the WebSocketClient states CONNECTING, CONNECTED, CLOSED or FAIL of the chat
     * connection.
     */
    void onImWebSocketStateChanged(WebSocketClient.State state);

    void onVideoWebSocketStateChanged(WebSocketClient.State state);

    void onVideoKickOutNotify(int code);

    void onUserLoginNotify(LoginNotify loginNotify);

    void onReceiveSuiTangKaoNotify(SuiTangKaoNotify suiTangKaoNotify);

    void onUserCountChange(int userCount);
}
