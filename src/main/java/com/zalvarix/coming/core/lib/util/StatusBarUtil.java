/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * there is no such resource.
 */
package com.zalvarix.coming.core.lib.util;

public class StatusBarUtil {
    public static int getStatuabarHeight() {
        int id = AppInstance.INSTANCE.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? AppInstance.INSTANCE.getResources().getDimensionPixelSize(id) : 0;
    }
}
