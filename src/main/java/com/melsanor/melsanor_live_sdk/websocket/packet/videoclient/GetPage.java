package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

/**
 * Body of /video/getpage: the page on show at lSequence on the live timeline.
 */
public class GetPage {
    private long lSequence;
    private long iRoomId;
    private String sToken;

    public GetPage(long lSequence, long iRoomId, String sToken) {
        this.lSequence = lSequence;
        this.iRoomId = iRoomId;
        this.sToken = sToken;
    }
}
