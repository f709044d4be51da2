package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 12: a number of users of a live went offline at once.
 */
public class ImLiveUserBatchOffline extends ImLiveBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long liveId;
        private int number;

        public long getLiveId() {
            return liveId;
        }

        public int getNumber() {
            return number;
        }
    }
}
