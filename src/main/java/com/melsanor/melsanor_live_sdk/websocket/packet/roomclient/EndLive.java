package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10004: the class ended.
 */
public class EndLive {
}
