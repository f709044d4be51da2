package com.melsanor.melsanor_live_sdk.offline.entity;

/**
 * A playback file to download: its URL, file name, size in bytes and duration in seconds.
 */
public class OfflineVideo {
    private String url;
    private String fileName;
    private long fileSize;
    private double duration;

    public OfflineVideo(String url, String fileName, long fileSize, double duration) {
        this.url = url;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public double getDuration() {
        return duration;
    }
}
