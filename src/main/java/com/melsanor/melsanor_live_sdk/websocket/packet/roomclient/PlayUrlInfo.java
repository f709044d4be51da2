package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * A live pull URL; eUrlType tells the video type shown.
 */
public class PlayUrlInfo {
    private String sUrl;
    private int eUrlType;

    public String getsUrl() {
        return sUrl;
    }

    public int geteUrlType() {
        return eUrlType;
    }
}
