package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * Body of /auth. type 2 names the live by liveId, type 3 by invitation code; liveType is "live" or
 * "video".
 */
public class LiveAuthReq {
    private int type;
    private String token;
    private String appId;
    private String liveType;
    private int platform;
    private Long liveId;
    private String invitation;

    public LiveAuthReq(int type, String token, String appId, String liveType, int platform) {
        this.type = type;
        this.token = token;
        this.appId = appId;
        this.liveType = liveType;
        this.platform = platform;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }
}
