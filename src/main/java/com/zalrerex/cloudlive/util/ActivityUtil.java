/*
 * Sets or clears the full-screen flag on an activity's window and reads it back; isFullScreen
 * tests that one bit of the window's current flags, whoever set it.
 */
package com.zalrerex.cloudlive.util;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtil {

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
