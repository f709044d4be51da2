package com.zalvarix.coming.core.lib.video.ijk;

/**
 * Keeps the one NiceVideoPlayer that plays, so that a screen can pause it when it leaves the
 * screen, play it on when it comes back, and let it go.
 */
public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();

    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    /** A new player takes the place of the one before, which is let go. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    public void suspendNiceVideoPlayer() {
        if (current != null && (current.isPlaying() || current.isBufferingPlaying())) {
            current.pause();
        }
    }

    public void resumeNiceVideoPlayer() {
        if (current != null && (current.isPaused() || current.isBufferingPaused())) {
            current.restart();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
