package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;

/**
 * The answer of /video/getpage: the page on show at the asked time.
 */
public class GetPageRes extends BaseVideoHttpRes {
    private Page page;

    public Page getPage() {
        return page;
    }
}
