/*
 * Video events: start or stop per mode, a mode switch in two steps, and camera show or hide.
 */
package com.zalrerex.sdk.event;

public interface OnVideoChangeListener {
    void onVideoStart(int mode);

    void onVideoStop(int mode);

    void onVideoModeChanging(int oldMode, int newMode);

    void onVideoModeChanged();

    void onCameraShow();

    void onCameraHide();
}
