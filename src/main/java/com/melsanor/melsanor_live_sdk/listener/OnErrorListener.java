package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 错误回调: live room errors, playback login errors and player errors.
 */
public interface OnErrorListener {
    void onLiveError(Error error);

    void onVideoError(Error error);

    void onPlayError(IMediaPlayer mp, int what, int extra);
}
