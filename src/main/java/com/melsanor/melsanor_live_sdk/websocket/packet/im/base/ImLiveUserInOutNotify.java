package com.melsanor.melsanor_live_sdk.websocket.packet.im.base;

/**
 * cmd 10: a user came into or left the chat room.
 */
public class ImLiveUserInOutNotify extends ImLiveBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
