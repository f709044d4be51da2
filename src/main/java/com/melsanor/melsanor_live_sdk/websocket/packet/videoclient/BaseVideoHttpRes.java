package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;

/**
 * Common part of the video API answers: err is set when the call failed.
 */
public class BaseVideoHttpRes {
    private Error err;

    public Error getErr() {
        return err;
    }
}
