package com.zenvetia.core.ui;

import android.os.SystemClock;

/**
 * Tells whether a click follows the previous accepted one within the given interval.
 */
public class QuickClickChecker {

    private final long interval;
    private long lastClickTime;

    public QuickClickChecker(long interval) {
        this.interval = interval;
    }

    /** True when the previous accepted click was less than the interval ago; otherwise this click is accepted. */
    public boolean isQuick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
