/*
 * Polls the player's TCP speed on the main looper every second while running, and adds each
 * reading to a running sum. getReportData averages and resets those readings. start and stop
 * switch the loop on and off. The player is held softly, and sampling ends once it has been
 * cleared.
 */
package com.melsanor.melsanor_live_sdk.report;

import android.os.Handler;
import android.os.Looper;

import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IjkVideoView;

import java.lang.ref.SoftReference;

/**
 * Samples the player's download speed once a second while the video plays smoothly, for the
 * quality reports.
 */
public class PlayerMonitor {
    private static final long INTERVAL_MS = 1000;

    private final SoftReference<IjkVideoView> playerRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long speedSum;
    private int samples;
    private boolean running;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            IjkVideoView player = playerRef.get();
            if (!running || player == null) {
                return;
            }
            speedSum += player.getTcpSpeed();
            samples++;
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public PlayerMonitor(SoftReference<IjkVideoView> playerRef) {
        this.playerRef = playerRef;
    }

    public void start() {
        // Keeps a second sampler loop from being posted.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(sampler, INTERVAL_MS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(sampler);
    }

    /**
     * The mean speed in KB/s since the last call, 0 without samples.
     */
    public int getReportData() {
        // Example: readings of 300000, 500000 and 400000 sum to 1200000; dividing by 3 samples and
        // then by 1000 gives 400.
        int speed = samples == 0 ? 0 : (int) (speedSum / samples / 1000);
        speedSum = 0;
        samples = 0;
        return speed;
    }
}
