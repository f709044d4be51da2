package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10015: the pull URLs moved to another CDN.
 */
public class ChangeCdnNotify {
    private PlayUrlInfo[] streamPullUrls;

    public PlayUrlInfo[] getStreamPullUrls() {
        return streamPullUrls;
    }
}
