package com.melsanor.melsanor_live_sdk.widget;

/**
 * The player control contract of the SDK: that of {@link com.melsanor.melsanor_live_sdk.ui.MediaPlayerControl}
 * plus the playback speed.
 */
public interface MediaPlayerControl extends com.melsanor.melsanor_live_sdk.ui.MediaPlayerControl {
    void setSpeed(float speed);
}
