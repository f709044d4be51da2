/*
 * Login request for a live's chat room, built like the logout request: the cmd plus a DataBean
 * whose live id and user token are set after construction. Until they are set, they stay 0 and
 * null.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;

/**
 * cmd 2: log in to the chat room of a live with the user token.
 */
public class ImLiveLoginReq extends ImLiveBaseRequest<ImLiveLoginReq.DataBean> {
    public ImLiveLoginReq(int cmd, DataBean data) {
        super(cmd, data);
    }

    public static class DataBean {
        private long liveId;
        private String userToken;

        public long getLiveId() {
            return liveId;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }
}
