/*
 * Response for an announcement notice; its data object has no fields, so it carries nothing beyond
 * the base response.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 21: the teacher published an announcement.
 */
public class ImLiveAnnouncement extends ImLiveBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
