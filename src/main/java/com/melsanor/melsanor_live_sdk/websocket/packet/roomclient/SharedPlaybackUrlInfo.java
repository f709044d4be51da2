/*
 * Describes one extra playback file: its URL, name, size, start and length as doubles, the
 * lSequence where it sits on the live timeline, and eUrlType.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * A playback file shown before, between or after the class (not the main video).
 */
public class SharedPlaybackUrlInfo {
    private String sUrl;
    private String sFileName;
    private long lFileSize;
    private double iStartTime;
    private double iDuration;
    private long lSequence;
    private int eUrlType;

    public String getsUrl() {
        return sUrl;
    }

    /**
     * Only the URL can be swapped after decoding.
     */
    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsFileName() {
        return sFileName;
    }

    public long getlFileSize() {
        return lFileSize;
    }

    public double getiStartTime() {
        return iStartTime;
    }

    public double getiDuration() {
        return iDuration;
    }

    public long getlSequence() {
        return lSequence;
    }

    public int geteUrlType() {
        return eUrlType;
    }
}
