package com.melsanor.melsanor_live_sdk.ijkplayer.widget.media;

import android.view.View;

import com.melsanor.melsanor_live_sdk.ui.MediaPlayerControl;

/**
 * A playback control bar that {@link IjkVideoView} drives (after ijkplayer's sample widget).
 */
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);
}
