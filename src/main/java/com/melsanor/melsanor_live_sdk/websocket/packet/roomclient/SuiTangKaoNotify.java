package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10018: an in-class quiz, due at lSequence on the live timeline.
 */
public class SuiTangKaoNotify {
    private long lSequence;
    private int iPaperId;

    public long getlSequence() {
        return lSequence;
    }

    public int getiPaperId() {
        return iPaperId;
    }
}
