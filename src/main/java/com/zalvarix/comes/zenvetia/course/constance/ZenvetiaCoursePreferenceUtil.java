/*
 * Wraps one SharedPreferences file named "zenvetia_course" behind a lazily made singleton with
 * typed save and read pairs. Each read returns the caller's default when the key is absent, and
 * each save and destroy writes through apply.
 */
package com.zalvarix.comes.zenvetia.course.constance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The course module's own preferences file, apart from the app's, so that signing out can clear it whole.
 */
public class ZenvetiaCoursePreferenceUtil {

    /**
     * The first Context passed to getInstance opens the file; later calls reuse this instance and
     * ignore their own context.
     */
    private static ZenvetiaCoursePreferenceUtil mInstance;
    private final SharedPreferences sp;

    private ZenvetiaCoursePreferenceUtil(Context context) {
        sp = context.getSharedPreferences("zenvetia_course", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized ZenvetiaCoursePreferenceUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ZenvetiaCoursePreferenceUtil(context);
        }
        return mInstance;
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String v) {
        return sp.getString(key, v);
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int v) {
        return sp.getInt(key, v);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean v) {
        return sp.getBoolean(key, v);
    }

    /**
     * Clears everything the course module stored.
     */
    public void destroy() {
        // After this, every getter returns its default until a value is saved again.
        sp.edit().clear().apply();
    }
}
