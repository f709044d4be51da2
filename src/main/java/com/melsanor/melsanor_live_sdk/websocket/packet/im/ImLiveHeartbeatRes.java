package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;

/**
 * cmd 1: the answer to a heartbeat.
 */
public class ImLiveHeartbeatRes extends ImLiveBaseResponse {
}
