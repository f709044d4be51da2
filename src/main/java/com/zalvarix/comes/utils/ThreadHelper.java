/*
 * Posts runnables to a Handler on the main looper, made once when the class loads, so callers on
 * any thread can queue UI work, optionally after a delay.
 */
package com.zalvarix.comes.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadHelper {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void postOnUIThread(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }

    public static void postOnUIThread(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }
}
