package com.melsanor.melsanor_live_sdk.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放状态回调
 */
public interface PlayerListener {
    void onPrepared(IMediaPlayer mp);

    void onCompletion(IMediaPlayer mp);

    void onVideoBufferingStart();

    void onVideoBufferingEnd();

    void onVideoRenderingStart();

    /**
     * The kind of video now playing (main class video or the parts before, between and after it).
     */
    void onVideoTypeChange(int type);
}
