/*
 * Resolves the running Application once, at class load, and derives build constants from the app's
 * BuildConfig class by reflection. Static fields initialize in textual order, so INSTANCE is set
 * before the BuildConfig lookups that need its package name, and BUILD_TYPE is set before
 * ENV_DEBUG reads it through isDebug.
 */
package com.zalvarix.coming.core.lib.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class AppInstance {


    @SuppressLint("StaticFieldLeak")
    public static final Application INSTANCE = findApplication();
    public static final String APPLICATION_ID = (String) getBuildConfigValue(INSTANCE, "APPLICATION_ID");
    public static final String BUILD_TYPE = (String) getBuildConfigValue(INSTANCE, "BUILD_TYPE");
    public static final String VERSION_NAME = (String) getBuildConfigValue(INSTANCE, "VERSION_NAME");
    /**
     * String.valueOf turns the int code into text; if the lookup fails, the "" fallback passes
     * through unchanged.
     */
    public static final String VERSION_CODE = String.valueOf(getBuildConfigValue(INSTANCE, "VERSION_CODE"));
    public static final boolean ENV_DEBUG = isDebug();

    /**
     * Looks up the running Application through hidden framework classes,
     * falling back to ActivityThread when AppGlobals gives nothing.
     */
    private static Application findApplication() {
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            if (app == null) {
                // Throwing here sends a null result into the catch, so the ActivityThread fallback
                // is tried; if that fails too, null is returned.
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
            }
        } catch (Exception e) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return app;
    }

    private static Object getBuildConfigValue(Context context, String field) {
        Object result;
        try {
            // A null INSTANCE makes this call throw, and the catch below turns that into "".
            Class<?> clazz = Class.forName(formatPackageName(context.getPackageName()) + ".BuildConfig");
            result = clazz.getField(field).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing class or field falls back to "", so the string constants become "" and
            // BUILD_TYPE matches none of the checks below.
            result = "";
        }
        return result;
    }

    private static String formatPackageName(String packageName) {
        // For example, "com.app.debug" becomes "com.app"; replace removes every ".debug"
        // occurrence, not only the suffix.
        if (packageName.endsWith(".debug")) return packageName.replace(".debug", "");
        return packageName;
    }

    public static boolean isDebug() {
        return "debug".equals(BUILD_TYPE);
    }

    public static boolean isStaging() {
        return "staging".equals(BUILD_TYPE);
    }

    public static boolean isRelease() {
        return "release".equals(BUILD_TYPE);
    }
}
