package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

/**
 * Body of /video/heartbeat; iBackground is 1 while the app plays nothing in the background.
 */
public class VideoHttpHeartbeatReq {
    private long iRoomId;
    private String sToken;
    private int iBackground;

    public VideoHttpHeartbeatReq(long iRoomId, String sToken, int iBackground) {
        this.iRoomId = iRoomId;
        this.sToken = sToken;
        this.iBackground = iBackground;
    }
}
