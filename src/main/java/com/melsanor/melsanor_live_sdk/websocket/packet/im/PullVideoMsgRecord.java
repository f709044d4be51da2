/*
 * Holds one chat history answer. result and reason give the outcome, and message_list carries the
 * records, each a MessageRecord. It has no cmd, does not extend ImLiveBaseResponse, and uses
 * snake_case field names.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import java.util.List;

/**
 * The chat history of a live (get_live_message_history); result 0 is success, else reason tells why.
 */
public class PullVideoMsgRecord {
    private int result;
    private String reason;
    /**
     * May be null; the getter returns this same list, not a copy.
     */
    private List<MessageRecord> message_list;

    public int getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public List<MessageRecord> getMessage_list() {
        return message_list;
    }

    public static class MessageRecord {
        private String user_name;
        private int user_identity;
        private String user_portrait;
        private String message_content;
        private long message_ts;
        private int display_mode;

        public String getUser_name() {
            return user_name;
        }

        public int getUser_identity() {
            return user_identity;
        }

        public String getUser_portrait() {
            return user_portrait;
        }

        /**
         * The only setter of a record, so user_portrait alone can be replaced after decoding.
         */
        public void setUser_portrait(String user_portrait) {
            this.user_portrait = user_portrait;
        }

        public String getMessage_content() {
            return message_content;
        }

        public long getMessage_ts() {
            return message_ts;
        }

        public int getDisplay_mode() {
            return display_mode;
        }
    }
}
