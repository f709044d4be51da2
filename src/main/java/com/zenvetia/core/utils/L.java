package com.zenvetia.core.utils;

import android.util.Log;

/**
 * Debug logging that only debuggable builds write.
 */
public class L {

    public static void i(String tag, String msg) {
        if (SunAppInstance.getInstance().isDebug()) {
            Log.i(tag, msg);
        }
    }
}
