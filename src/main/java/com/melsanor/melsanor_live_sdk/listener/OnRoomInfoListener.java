package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

/**
 * 获取房间信息接口
 */
public interface OnRoomInfoListener {
    /**
     * 获取房间信息成功
     *
     * @param room {@link Room} 房间信息
     */
    void onReceivedRoomInfo(Room room);
    /**
     * 上课通知
     */
    void onBeginLive(BeginLive beginLive);
    /**
     * 重新上课通知
     */
    void onContinueLive(ContinueLive continueLive);
    /**
     * 暂停上课通知
     */
    void onPauseLive(PauseLive pauseLive);
    /**
     * 下课通知
     */
    void onEndLive(EndLive endLive);
    /**
     * im 连接状态
     */
    void onImWebSocketStateChanged(WebSocketClient.State state);
    /**
     * video 连接状态
     */
    void onVideoWebSocketStateChanged(WebSocketClient.State state);
    /**
     * video 踢出通知
     */
    void onVideoKickOutNotify(int code);
    /**
     * 远程登录通知
     *
     * @param notifyMessage 通知消息
     */
    void onUserLoginNotify(LoginNotify notifyMessage);
    /**
     * 随堂考通知
     *
     * @param suiTangKaoNotify 通知消息
     */
    void onReceiveSuiTangKaoNotify(SuiTangKaoNotify suiTangKaoNotify);

}
