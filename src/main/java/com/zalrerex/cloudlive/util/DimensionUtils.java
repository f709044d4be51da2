/*
 * Converts dp to pixels, reads screen size, status bar height and size class from a context's
 * resources, and formats byte counts for display.
 */
package com.zalrerex.cloudlive.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DimensionUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3dp at
        // density 1.5 is 4.5, plus 0.5 truncates to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The system's status bar height, 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        // The status bar height is looked up by name in the "android" package; getIdentifier
        // returns 0 when no such resource exists, which the next line turns into 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * As getStatusBarHeight, falling back to 25dp where the system names none.
     */
    public static int getStatusBarHeightone(Context context) {
        int height = getStatusBarHeight(context);
        return height > 0 ? height : dip2px(context, 25);
    }

    public static boolean isPad(Context context) {
        // The masked size is compared with >=, so large and xlarge screens both count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Bytes in the largest unit that keeps a whole part, e.g. 1536 gives 1.50KB.
     */
    public static String formatBytes(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = bytes;
        int unit = 0;
        // The loop stops at GB, so larger counts stay in GB, e.g. 2 TB prints as 2048.00GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + units[0] : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
