package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

/**
 * The answer of /video/thirdLogin: a video login that also hands out the token.
 */
public class ThridPartyVideoLoginRes extends VideoLoginRes {
    private String token;

    public String getToken() {
        return token;
    }
}
