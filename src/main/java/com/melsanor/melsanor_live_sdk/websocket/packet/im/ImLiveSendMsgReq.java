/*
 * Builds an outgoing chat message. The caller fills a DataBean through its setters and passes it
 * with a cmd to the constructor, which hands both to ImLiveBaseRequest as the frame's cmd and
 * data.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;

/**
 * cmd 4: send a chat message (msgType 1 is text).
 */
public class ImLiveSendMsgReq extends ImLiveBaseRequest<ImLiveSendMsgReq.DataBean> {
    /**
     * The command number is not fixed here, so the caller supplies it. data is kept by reference,
     * so setter calls made on it later still change this request.
     */
    public ImLiveSendMsgReq(int cmd, DataBean data) {
        super(cmd, data);
    }

    public static class DataBean {
        private int msgType;
        private String userToken;
        private long liveId;
        private String msgData;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public long getLiveId() {
            return liveId;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public String getMsgData() {
            return msgData;
        }

        public void setMsgData(String msgData) {
            this.msgData = msgData;
        }
    }
}
