package com.zalrerex.sdk.offline;

import android.content.Context;

/**
 * Downloads HT playback for offline viewing. One instance serves the process; the course module sets it up at
 * start with the application context and the number of downloads that may run at once.
 */
public class PlaybackDownloader {

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    private Context context;
    private int downLoadThreadSize = 3;

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDownLoadThreadSize(int downLoadThreadSize) {
        this.downLoadThreadSize = downLoadThreadSize;
    }
}
