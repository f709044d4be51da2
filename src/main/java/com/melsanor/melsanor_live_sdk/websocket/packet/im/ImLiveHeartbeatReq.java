/*
 * Request body for a chat heartbeat: the base request pairs the cmd with this DataBean. The bean's
 * user token and live id are fixed at construction, since it has no setters.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;

/**
 * cmd 1: keeps the chat login alive.
 */
public class ImLiveHeartbeatReq extends ImLiveBaseRequest<ImLiveHeartbeatReq.DataBean> {
    public ImLiveHeartbeatReq(int cmd, DataBean data) {
        super(cmd, data);
    }

    public static class DataBean {
        private String userToken;
        private long liveId;

        public DataBean(String userToken, long liveId) {
            this.userToken = userToken;
            this.liveId = liveId;
        }

        public String getUserToken() {
            return userToken;
        }

        public long getLiveId() {
            return liveId;
        }
    }
}
