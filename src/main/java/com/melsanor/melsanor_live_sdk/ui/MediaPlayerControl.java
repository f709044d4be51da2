/*
 * Playback control for a media player, plus reporting of its network speed as a number or as text.
 */
package com.melsanor.melsanor_live_sdk.ui;

public interface MediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    long getTcpSpeed();

    String getTcpSpeedText();
}
