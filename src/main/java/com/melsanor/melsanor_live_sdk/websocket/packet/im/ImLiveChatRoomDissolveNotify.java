/*
 * Response whose data holds only the id of the live whose chat room was closed; with no setters,
 * the fields are filled only when the JSON is read.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 11: the chat room of a live was closed.
 */
public class ImLiveChatRoomDissolveNotify extends ImLiveBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long liveId;

        public long getLiveId() {
            return liveId;
        }
    }
}
