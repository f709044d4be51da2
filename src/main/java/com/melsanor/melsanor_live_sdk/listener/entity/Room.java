package com.melsanor.melsanor_live_sdk.listener.entity;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

/**
 * 房间信息 as handed to the app: the room, its chat room and its status.
 */
public class Room {
    private final long roomId;
    private final long imId;
    private final int status;

    public Room(RoomInfo info) {
        roomId = info.getiRoomId();
        imId = info.getiImId();
        status = info.getiStatus();
    }

    public long getRoomId() {
        return roomId;
    }

    public long getImId() {
        return imId;
    }

    public int getStatus() {
        return status;
    }
}
