/*
 * Base for the overlay drawn over a NiceVideoPlayer: the player calls reset, setNiceVideoPlayer
 * and onPlayStateChanged, and subclasses fill in the abstract drawing hooks. One main-looper
 * handler runs the progress task, which calls updateProgress and reposts itself every
 * PROGRESS_PERIOD milliseconds until it is cancelled.
 */
package com.zalvarix.coming.core.lib.video.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The overlay of a NiceVideoPlayer: it is told each state change and, while the progress timer
 * runs, refreshes the progress once a second.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {
    /**
     * Delay in milliseconds between two updateProgress calls.
     */
    private static final long PROGRESS_PERIOD = 1000;

    protected NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Bound to the main looper, so updateProgress runs on the UI thread whichever thread starts
     * the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposting the same runnable keeps the loop going; removeCallbacks in
            // cancelUpdateProgressTimer breaks it.
            handler.postDelayed(this, PROGRESS_PERIOD);
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    protected void startUpdateProgressTimer() {
        // Cancelling first drops any pending post, so a second start does not run two loops at
        // twice the rate.
        cancelUpdateProgressTimer();
        // A plain post makes the first refresh run at once; later ones follow one period apart.
        handler.post(progressTask);
    }

    protected void cancelUpdateProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract ImageView imageView();

    public abstract void setLenght(long lenght);

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void onPlayModeChanged(int playMode);

    protected abstract void reset();

    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();
}
