/*
 * Reads display metrics from AppInstance.INSTANCE's resources on each call, so values follow the
 * current configuration.
 */
package com.zalvarix.coming.core.lib.util;

import android.util.DisplayMetrics;

public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return AppInstance.INSTANCE.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
