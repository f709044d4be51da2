package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10001: the answer to the room login; iCode 0 is success.
 */
public class LoginRes {
    private int iCode;
    private int iUserId;
    private RoomInfo roomInfo;

    public int getiCode() {
        return iCode;
    }

    public int getiUserId() {
        return iUserId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
