// Stand-in for utilcode 1.x (com.blankj.utilcode): the application context the static helpers use.
// The app never calls Utils.init, so the running Application is taken from ActivityThread.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApplication = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return sApplication;
    }
}
