package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10017: the class goes on after a pause.
 */
public class ContinueLive {
}
