package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

/**
 * Body of /video/getincrmsg: the room messages of iDuration seconds after lSequence.
 */
public class GetIncreamentMsgReq {
    private long lSequence;
    private int iDuration;
    private long iRoomId;
    private String sToken;

    public GetIncreamentMsgReq(long lSequence, int iDuration, long iRoomId, String sToken) {
        this.lSequence = lSequence;
        this.iDuration = iDuration;
        this.iRoomId = iRoomId;
        this.sToken = sToken;
    }
}
