package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10016: the teacher paused the class.
 */
public class PauseLive {
}
