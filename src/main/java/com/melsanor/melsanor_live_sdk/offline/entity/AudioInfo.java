package com.melsanor.melsanor_live_sdk.offline.entity;

/**
 * The audio track of a playback (media type 2): its URL and size in bytes.
 */
public class AudioInfo {
    private String url;
    private long size;

    public AudioInfo(String url, long size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }
}
