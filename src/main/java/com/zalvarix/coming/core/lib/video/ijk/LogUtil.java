/*
 * Static helpers that send debug, info and error messages, the last with a throwable, to
 * android.util.Log under one shared tag.
 */
package com.zalvarix.coming.core.lib.video.ijk;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NiceVideoPlayer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
