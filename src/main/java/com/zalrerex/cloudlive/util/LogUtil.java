/*
 * Logs an error message; a null message is logged as "null".
 */
package com.zalrerex.cloudlive.util;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
