/*
 * Adds a HeartBeat to the shared err. heartBeat stays null unless filled, so check getErr and null
 * before use.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.HeartBeat;

/**
 * The answer of /video/heartbeat.
 */
public class VideoHttpHeartbeatRes extends BaseVideoHttpRes {
    private HeartBeat heartBeat;

    public HeartBeat getHeartBeat() {
        return heartBeat;
    }
}
