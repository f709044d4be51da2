package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * One frame of the room channel: eType names the message and bytes holds its JSON text.
 */
public class ClientMsgBody {
    private int eType;
    private String bytes;

    public ClientMsgBody(int eType, String bytes) {
        this.eType = eType;
        this.bytes = bytes;
    }

    public int geteType() {
        return eType;
    }

    public String getBytes() {
        return bytes;
    }
}
