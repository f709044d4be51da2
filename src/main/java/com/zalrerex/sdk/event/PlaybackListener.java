package com.zalrerex.sdk.event;

/**
 * Outcome of a playback init: the playback info is in PlaybackInfo once initSuccess is called.
 */
public interface PlaybackListener {
    void initSuccess();

    void onInitFail(String msg);
}
