package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 9: this user logged in elsewhere and is kicked out of the chat room.
 */
public class ImLiveKickOutNotify extends ImLiveBaseResponse {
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
