/*
 * Resolves the running application object through reflection when the class loads, then reads
 * build settings from that app's generated BuildConfig class into static constants. The static
 * block fills INSTANCE first, because every BuildConfig lookup builds the class name from that
 * application's package name. It fills ENV_DEBUG last, because isDebug reads BUILD_TYPE.
 */
package com.zalvarix.is.coming.constance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.zalvarix.is.coming.base.BaseApplication;

import java.lang.reflect.Field;

public class AppInstance {
    @SuppressLint("StaticFieldLeak")
    public final static BaseApplication INSTANCE;
    public final static String APPLICATION_ID;
    public final static String BUILD_TYPE;
    public final static String VERSION_NAME;
    public final static String VERSION_CODE;
    public final static boolean ENV_DEBUG;

    static {
        BaseApplication application = null;
        try {
            // AppGlobals is tried first; a null result is turned into an exception so that the
            // catch below falls back to ActivityThread, and a failed cast is caught the same way.
            application = (BaseApplication) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            if (application == null)
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
        } catch (Exception e) {
            try {
                application = (BaseApplication) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ex) {
            }
        } finally {
            // Assigning in finally gives the final field exactly one value on every path; it stays
            // null when both lookups fail, and then each BuildConfig lookup below fails and yields
            // an empty string.
            INSTANCE = application;
        }
        APPLICATION_ID = (String) getBuildConfigValue(INSTANCE, "APPLICATION_ID");
        BUILD_TYPE = (String) getBuildConfigValue(INSTANCE, "BUILD_TYPE");
        VERSION_NAME = (String) getBuildConfigValue(INSTANCE, "VERSION_NAME");
        // String.valueOf turns the numeric build value into text, while a failed lookup stays an
        // empty string.
        VERSION_CODE = String.valueOf(getBuildConfigValue(INSTANCE, "VERSION_CODE"));

        ENV_DEBUG = isDebug();
    }

    /**
     * Builds "<package>.BuildConfig", reads the public static field by name and returns its value;
     * any failure, including a null context or a missing field, gives an empty string instead of
     * throwing.
     */
    private static Object getBuildConfigValue(Context context, String fieldName) {
        Object ret = "";
        try {
            Class<?> clazz = Class.forName(formatPackageName(context.getPackageName()) + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            ret = field.get(null);
            Log.d("appdev",fieldName+" "+ret.toString());
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    private static String formatPackageName(String pkg) {
        String newPkg = pkg;
        // Every ".debug" occurrence is removed, so "com.app.debug" maps back to "com.app".
        if (pkg.endsWith(".debug")) {
            newPkg = newPkg.replace(".debug", "");
        }
        return newPkg;
    }

    public static boolean isDebug() {
        return "debug".equals(BUILD_TYPE);
    }
}
