package com.zalrerex.sdk.offline.DB;

/**
 * A playback download as stored: its id, the access token it was granted with, its title and the
 * files it is made of (URLs, one a line).
 */
public class FileInfo {
    public String id;
    public String Token;
    public String title;
    public String urls;
    public long totalSize;
    public int duration;
}
