package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * The answer of /auth: rs 0 is success; addr is the room gateway without its scheme.
 */
public class LiveAuthRes {
    private int rs;
    private String error;
    private String addr;
    private String token;

    public int getRs() {
        return rs;
    }

    public String getError() {
        return error;
    }

    public String getAddr() {
        return addr;
    }

    public String getToken() {
        return token;
    }
}
