package com.zalrerex.sdk.offline.mode;

/**
 * The state of one playback download. state: 1 downloading, 2 paused, 3 waiting, 4 error,
 * 5 complete; sizes in bytes, duration in seconds.
 */
public class DownloadInfoMode {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_COMPLETE = 5;

    public String id;
    public String title;
    public int state = STATE_WAITING;
    public long finishSize;
    public long totalSize;
    public int duration;

    public int getState() {
        return state;
    }
}
