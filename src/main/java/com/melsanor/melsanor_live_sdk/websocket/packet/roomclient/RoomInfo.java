package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * The room a login opens: its id, chat room id, status (see LiveSession.STATUS_*), page and pull URLs.
 */
public class RoomInfo {
    private long iRoomId;
    private long iImId;
    private int iStatus;
    private Page page;
    private PlayUrlInfo[] streamPullUrls;

    public long getiRoomId() {
        return iRoomId;
    }

    public long getiImId() {
        return iImId;
    }

    public int getiStatus() {
        return iStatus;
    }

    public Page getPage() {
        return page;
    }

    public PlayUrlInfo[] getStreamPullUrls() {
        return streamPullUrls;
    }
}
