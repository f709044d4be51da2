package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 9, and the body of /video/login: the live token that /auth handed out.
 */
public class LoginReq {
    private String sToken;

    public LoginReq(String sToken) {
        this.sToken = sToken;
    }
}
