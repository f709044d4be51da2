package com.zalvarix.coming.core.lib.util;

import android.content.Context;
import android.widget.Toast;

public class UIToast {
    private static Toast sToast;

    /**
     * One toast at a time: a new message replaces the one on screen.
     */
    public static void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
