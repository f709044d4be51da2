package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10002: the same user logged in to the room from another device.
 */
public class LoginNotify {
}
