package com.zalrerex.sdk.consts;

/**
 * What HtSdk.init opens: a live room or a playback.
 */
public enum TFMode {
    LIVE_NORMAL,
    PLAYBACK_NORMAL;

    public boolean isPlayback() {
        return this == PLAYBACK_NORMAL;
    }
}
