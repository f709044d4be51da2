/*
 * Screen size in pixels, read from the given context's resource display metrics, for dialogs to
 * size themselves by.
 */
package com.zenvetia.core.utils;

import android.content.Context;

/**
 * Screen measures that dialogs size themselves by.
 */
public class DialogUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
