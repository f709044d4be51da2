package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

/**
 * Body of /video/login for a short video: the signed video and user, plus the live token.
 */
public class ShortVideoLoginReq {
    private long userId;
    private String sign;
    private long videoId;
    private long videoType;
    private String sToken;

    public ShortVideoLoginReq(long userId, String sign, long videoId, long videoType) {
        this.userId = userId;
        this.sign = sign;
        this.videoId = videoId;
        this.videoType = videoType;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }
}
