/*
 * Hands the app the room's id, chat room id and status.
 */
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.listener.entity.Room;

/**
 * 房间信息回调
 */
public interface OnReceiveRoomInfoListener {
    void onReceivedRoomInfo(Room room);
}
