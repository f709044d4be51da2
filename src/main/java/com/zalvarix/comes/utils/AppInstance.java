/*
 * Exposes the running Application and build settings as static fields, with no Context passed in.
 * A static block finds the Application through hidden framework methods, and the fields below then
 * read APPLICATION_ID, BUILD_TYPE, VERSION_NAME and VERSION_CODE from the app's BuildConfig by
 * reflection.
 */
package com.zalvarix.comes.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;

/**
 * 应用相关
 */
public class AppInstance {
    /**
     *  获取应用上下文
     */
    @SuppressLint("StaticFieldLeak")
    public static Application INSTANCE;

    static {
        Application app = null;
        try {
            app = ((Application) Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null));
            // This throw is caught below, so a null result falls through to the ActivityThread
            // lookup; if that also fails, INSTANCE stays null.
            if (app == null)
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
        } catch (final Exception ex) {
            try {
                app = ((Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (final Exception exc) {
            }
        } finally {
            INSTANCE = app;
        }
    }

    /**
     * Declared after the static block so INSTANCE is set before these run; a failed lookup,
     * including one with a null INSTANCE, yields "", and VERSION_CODE then becomes "" as well.
     */
    public static final String APPLICATION_ID = (String)getBuildConfigValue(INSTANCE, "APPLICATION_ID");
    public static final String BUILD_TYPE = (String)getBuildConfigValue(INSTANCE, "BUILD_TYPE");
    public static final String VERSION_NAME = (String)getBuildConfigValue(INSTANCE, "VERSION_NAME");
    public static final String VERSION_CODE = String.valueOf(getBuildConfigValue(INSTANCE, "VERSION_CODE"));
    /**
     * Must stay below BUILD_TYPE, which isDebug reads.
     */
    public static final boolean ENV_DEBUG = isDebug();


    private static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class cls = Class.forName(formatPackageName(context.getPackageName()) + ".BuildConfig");
            Field field = cls.getField(fieldName);
            return field.get((Object)null);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String formatPackageName(String headless) {
        // A ".debug" package suffix is dropped to find BuildConfig, so "com.a.debug" gives
        // "com.a"; replace removes every ".debug" in the name.
        return headless.endsWith(".debug") ? headless.replace(".debug", "") : headless;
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
