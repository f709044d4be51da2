/*
 * Reads and writes single values in the private preferences file named by FILE_NAME, fetched anew
 * in each call through sp. Writes use apply, so they return at once and go to disk in the
 * background, while later reads in the process already see them.
 */
package com.zalvarix.comes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's default preference file.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "comes_share_data";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Missing keys read as an empty string, unlike the int and boolean getters, which take a
        // default.
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
