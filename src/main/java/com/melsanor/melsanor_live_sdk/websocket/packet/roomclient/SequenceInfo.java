package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * A part of a playback file that maps to the live timeline from lSequence on.
 */
public class SequenceInfo {
    private double iStart;
    private double iDuration;
    private long lSequence;

    public double getiStart() {
        return iStart;
    }

    public double getiDuration() {
        return iDuration;
    }

    public long getlSequence() {
        return lSequence;
    }
}
