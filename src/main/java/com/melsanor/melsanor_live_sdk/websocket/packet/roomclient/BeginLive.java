package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10003: the teacher began the class.
 */
public class BeginLive {
}
