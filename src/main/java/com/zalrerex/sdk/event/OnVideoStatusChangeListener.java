package com.zalrerex.sdk.event;

/**
 * Player state: 1 paused, 2 playing, 3 completed, 4 error, 5 stopped.
 */
public interface OnVideoStatusChangeListener {
    int STATUS_PAUSE = 1;
    int STATUS_PLAYING = 2;
    int STATUS_COMPLETED = 3;
    int STATUS_ERROR = 4;
    int STATUS_IDLE = 5;

    void onVideoStatusChange(int status, String msg);
}
