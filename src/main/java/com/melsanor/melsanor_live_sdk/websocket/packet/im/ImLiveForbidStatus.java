/*
 * One response type covers both commands, so the chat state has to be read from data.status rather
 * than from the cmd.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 8 and 14: chat is forbidden (status 1) or allowed again.
 */
public class ImLiveForbidStatus extends ImLiveBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
