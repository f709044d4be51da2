/*
 * Holds a pushed chat message: cmd and result from the base response, plus data with the sender's
 * name, identity, portrait, text and timestamp. Its fields match ImLiveSendMsgRes.DataBean one for
 * one.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 5: a message from another user.
 */
public class ImLiveReceiveMsgNotify extends ImLiveBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int userIdentity;
        private String portrait;
        private String msgData;
        private long msgTimestamp;

        public String getName() {
            return name;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public String getPortrait() {
            return portrait;
        }

        /**
         * The only setter, so the portrait is the one field a caller can swap after decoding.
         */
        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getMsgData() {
            return msgData;
        }

        public long getMsgTimestamp() {
            return msgTimestamp;
        }
    }
}
