/*
 * Holds the chat login answer as decoded: cmd and result come from ImLiveBaseResponse, and data
 * nests the session fields and a list of earlier messages, each a MessageDataBean. Only the two
 * portrait setters allow a change after decoding.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;
import java.util.List;

/**
 * cmd 2: the chat login answer: the user token, the forbid states and the latest messages.
 */
public class ImLiveLoginRes extends ImLiveBaseResponse {
    /**
     * Null until filled, and getData hands it out as is, so callers must allow for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userToken;
        private String portrait;
        private int forbiddenStatus;
        private int forbiddenStatusSingle;
        /**
         * May be null; getMessageData returns this same list, so changes made through it reach
         * this object.
         */
        private List<MessageDataBean> messageData;

        public String getUserToken() {
            return userToken;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getForbiddenStatus() {
            return forbiddenStatus;
        }

        public int getForbiddenStatusSingle() {
            return forbiddenStatusSingle;
        }

        public List<MessageDataBean> getMessageData() {
            return messageData;
        }

        /**
         * One earlier message. Unlike the notify and send answers, it carries no userIdentity.
         */
        public static class MessageDataBean {
            private String name;
            private String portrait;
            private String msgData;
            private long msgTimestamp;

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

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
}
