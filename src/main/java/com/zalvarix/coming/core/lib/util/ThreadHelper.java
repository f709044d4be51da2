/*
 * Runs work on the main thread through one shared Handler bound to the main looper, or on a shared
 * cached pool that adds threads as needed and reuses idle ones.
 */
package com.zalvarix.coming.core.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void postOnUIThread(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }

    public static void postOnUIThread(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when called on the main thread, else posts.
     */
    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns, unlike postOnUIThread,
        // which always queues it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void removeCallbackOnUIThread(Runnable runnable) {
        // Removes only pending posts of this same Runnable object, so callers must keep the
        // instance they posted.
        UI_HANDLER.removeCallbacks(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
