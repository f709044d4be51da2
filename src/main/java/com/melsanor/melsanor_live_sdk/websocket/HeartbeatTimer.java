/*
 * Drives a fixed-rate heartbeat on its own single-thread scheduler. Each tick asks the listener to
 * send a heartbeat and counts it as missed. Once three unanswered ticks have built up, the timer
 * stops itself and reports death instead. resetMissCount clears the count from another thread, and
 * that is what keeps the timer running, so missCount is shared between the scheduler thread and
 * that caller.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import com.melsanor.melsanor_live_sdk.utils.SdkLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 心跳定时器
 */
public class HeartbeatTimer {
    private static final int MAX_MISSES = 3;
    private ScheduledExecutorService heartbeatExecutor;
    private volatile int missCount;
    private int retryCount;
    private long intervalSeconds;
    private final String tag = HeartbeatTimer.class.getSimpleName();
    private HeartbeatListener listener;

    /**
     * @param listener 心跳回调
     * @param intervalSeconds 心跳间隔 单位秒
     */
    public HeartbeatTimer(HeartbeatListener listener, long intervalSeconds) {
        this.listener = listener;
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * Restarting replaces any running scheduler and zeroes the count. The first tick fires
     * immediately, then one every intervalSeconds. Example: with no resets and a 10 s interval,
     * heartbeats go out at 0, 10 and 20 s, and death is reported at 30 s.
     */
    public void start() {
        if (heartbeatExecutor != null && !heartbeatExecutor.isShutdown()) {
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = null;
        }
        missCount = 0;
        heartbeatExecutor = Executors.newScheduledThreadPool(1);
        heartbeatExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    sendHeartbeat();
                }
            }
        }, 0, intervalSeconds, TimeUnit.SECONDS);
    }

    public synchronized void resetMissCount() {
        missCount = 0;
    }

    private void sendHeartbeat() {
        // The increment is synchronized because resetMissCount can run concurrently, and volatile
        // alone does not make ++ atomic.
        synchronized (this) {
            missCount++;
        }
        listener.sendHeartbeat();
    }

    private boolean isAlive() {
        if (missCount >= MAX_MISSES) {
            onHeartbeatDeath();
            return false;
        }
        return true;
    }

    public void stopTimer() {
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = null;
        }
    }

    public void release() {
        stopTimer();
        listener = null;
    }

    /**
     * Zeroes the count and shuts down the scheduler before notifying. The null check covers a
     * listener that release has already cleared.
     */
    private void onHeartbeatDeath() {
        missCount = 0;
        stopTimer();
        if (listener != null) {
            listener.onDeath();
        }
        SdkLog.debugWithTag(tag, "onHeartbeatDeath");
    }


    public static interface HeartbeatListener {
        void sendHeartbeat();
        void onDeath();
    }
}
