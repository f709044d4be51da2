package com.zalrerex.sdk.event;

/**
 * The playback's messages (chat or chapters) are loaded; position is the index to show first.
 */
public interface HtDispatchPlaybackMsgListener {
    void getPlaybackMsgSuccess(int position);

    void getPlaybackMsgFail(String msg);
}
