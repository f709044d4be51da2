/*
 * Drives a seek bar counted in seconds. updateSeekBar starts a loop on the main thread that reads
 * the SDK's position each second and moves the bar forward; seekTo and the swipe listener send a
 * new position and restart that loop. seekBarProgress is shared between them, and only
 * stopUpdateSeekBar ends the loop.
 */
package com.zalrerex.cloudlive.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.PlaybackInfo;

/**
 * Keeps a playback's seek bar (in seconds) on the SDK's position, once a second, and seeks when
 * the bar or a sideways swipe over the given view asks for it: a swipe across the whole screen
 * moves 250 seconds.
 */
public class SeekBarHelper {
    private static final int SWIPE_SECONDS = 250;

    private final SeekBar seekBar;
    private final int screenWidth;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last seek target: the bar is not moved back while the player has not reached it.
     */
    private int seekBarProgress;
    private float downX;
    public boolean isShowPoped;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            int current = (int) HtSdk.getInstance().getVideoCurrentTime();
            // While a seek to 120 is pending and the player still reports 100, the bar stays at
            // 120; the first reading of 120 or more takes over.
            if (current >= seekBarProgress) {
                seekBarProgress = current;
                // A position past the playback's duration updates the target but leaves the bar
                // where it is.
                if (current <= PlaybackInfo.getInstance().getDurationLong()) {
                    seekBar.setProgress(current);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public SeekBarHelper(Context context, SeekBar seekBar) {
        this.seekBar = seekBar;
        this.screenWidth = DimensionUtils.getScreenWidth(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addTouchSlidSeekEvent(ViewGroup view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A sideways movement of at least the touch slop marks the gesture as a swipe.
                    if (Math.abs(event.getX() - downX) >= touchSlop) {
                        isShowPoped = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isShowPoped) {
                        // For example, on a 1080 px screen a 540 px swipe right adds 540 / 1080 ×
                        // 250 = 125 seconds; the result is then clamped to the bar's range.
                        int target = seekBar.getProgress() + (int) ((event.getX() - downX) / screenWidth * SWIPE_SECONDS);
                        target = Math.max(0, Math.min(target, seekBar.getMax()));
                        seekBar.setProgress(target);
                        seekTo(target);
                    }
                    break;
            }
            // Returning false leaves the view's own touch handling in place.
            return false;
        });
    }

    public void seekTo(long seconds) {
        HtSdk.getInstance().playbackSeekTo(seconds);
        // Storing the target keeps the next tick from pulling the bar back to the old position.
        seekBarProgress = (int) seconds;
        updateSeekBar();
    }

    public void resetSeekBarProgress() {
        seekBarProgress = 0;
        seekBar.setProgress(0);
    }

    public void updateSeekBar() {
        // Removing first keeps a restart from running two loops at once.
        stopUpdateSeekBar();
        handler.postDelayed(update, 1000);
    }

    public void stopUpdateSeekBar() {
        handler.removeCallbacks(update);
    }
}
