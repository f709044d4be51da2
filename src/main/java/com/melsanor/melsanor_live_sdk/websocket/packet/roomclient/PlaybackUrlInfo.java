/*
 * Describes one playback file and how it lines up with the live. sequenceInfos maps stretches of
 * the file to lSequence times, and sharedPlaybackUrlInfos lists the extra files shown around the
 * class.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * A playback file: its format, size, media type (2 = audio) and where it sits on the live timeline.
 */
public class PlaybackUrlInfo {
    private String sUrl;
    private String sFileName;
    private String sFormat;
    private long lFileSize;
    private double iDuration;
    private int eMediaType;
    private SequenceInfo[] sequenceInfos;
    private SharedPlaybackUrlInfo[] sharedPlaybackUrlInfos;

    public String getsUrl() {
        return sUrl;
    }

    /**
     * The URL is the only field with a setter, so a caller can replace it after decoding while
     * every other field stays as received.
     */
    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsFileName() {
        return sFileName;
    }

    public String getsFormat() {
        return sFormat;
    }

    public long getlFileSize() {
        return lFileSize;
    }

    public double getiDuration() {
        return iDuration;
    }

    public int geteMediaType() {
        return eMediaType;
    }

    public SequenceInfo[] getSequenceInfos() {
        return sequenceInfos;
    }

    public SharedPlaybackUrlInfo[] getSharedPlaybackUrlInfos() {
        return sharedPlaybackUrlInfos;
    }
}
