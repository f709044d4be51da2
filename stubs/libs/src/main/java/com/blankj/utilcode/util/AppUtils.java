// Stand-in for utilcode 1.x (com.blankj.utilcode): whether this app's process is in the foreground.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(Utils.getApp().getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
