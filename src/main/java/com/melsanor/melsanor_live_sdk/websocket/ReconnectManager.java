/*
 * Schedules reconnect attempts one at a time on a new single-thread scheduler and calls the
 * subclass's reconnect for each, counting down a budget of ten. The first attempt runs with no
 * delay, and later ones wait a random 1 to 6 seconds. Once the budget is spent, the next
 * scheduleReconnect logs the failure and restores the budget instead of scheduling. reset also
 * restores the budget and cancels any pending attempt.
 */
package com.melsanor.melsanor_live_sdk.websocket;

import com.melsanor.melsanor_live_sdk.utils.SdkLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 重连管理器
 */
public abstract class ReconnectManager {
    private static final String TAG = "b";

    private static final double MILLIS_FACTOR = 1000.0;

    private static final int MAX_RETRIES = 10;

    private ScheduledExecutorService executor;

    private ScheduledFuture<?> reconnectFuture;

    private int remainingRetries = MAX_RETRIES;

    public ReconnectManager() {
    }

    public abstract void reconnect();

    /**
     * 调度重连
     */
    public void scheduleReconnect() {
        // Example: after ten attempts have run, remainingRetries is 0, so the eleventh call gives
        // up and resets the count to 10.
        if (remainingRetries <= 0) {
            onReconnectFailed();
            reset();
            return;
        }
        // Cancelling first keeps at most one scheduler and one pending attempt alive.
        cancel();
        executor = Executors.newScheduledThreadPool(1);
        try {
            reconnectFuture = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    // Skips a task that starts after cancel has shut down or cleared the executor.
                    if (executor == null || executor.isShutdown()) {
                        return;
                    }
                    SdkLog.debugWithTag(TAG, "webSocket重连 剩余次数：" + remainingRetries);
                    // The count drops when an attempt runs, not when it is scheduled, so a
                    // cancelled attempt does not use up the budget.
                    remainingRetries--;
                    reconnect();
                }
            }, computeDelay(), TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            SdkLog.errorWithTag(TAG, ex);
        }
    }

    /**
     * 取消重连
     */
    public void cancel() {
        if (executor != null && !executor.isShutdown()) {
            if (reconnectFuture != null) {
                reconnectFuture.cancel(true);
            }
            executor.shutdownNow();
            executor = null;
        }
    }

    private void onReconnectFailed() {
        SdkLog.debugWithTag(TAG, "websocket自动重连失败");
    }

    public void reset() {
        remainingRetries = MAX_RETRIES;
        cancel();
    }

    /**
     * 计算重连间隔
     */
    private int computeDelay() {
        // The delay is zero only while no attempt has run since the last reset. Otherwise
        // Math.random() in [0,1) gives 1000 to just under 6000 ms; for example, 0.5 gives 3500 ms.
        if (remainingRetries == MAX_RETRIES) {
            return 0;
        }
        double delay = Math.random() * 5000.0 + MILLIS_FACTOR;
        return (int) delay;
    }
}
