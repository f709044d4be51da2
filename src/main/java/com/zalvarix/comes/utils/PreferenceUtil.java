/*
 * Wraps one fixed-name private SharedPreferences file in a lazily created process-wide singleton
 * with typed read and write helpers. getInstance uses double-checked locking on a volatile field
 * so that concurrent first calls build one instance, and the Context is used only to open the
 * file. All writes go through one shared Editor. destroy drops the file handles and the singleton,
 * so the next getInstance opens the file again.
 */
package com.zalvarix.comes.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor ed;

    private static volatile PreferenceUtil mInstance;
    private PreferenceUtil(Context context){
        init(context);
    }
    /**
     * Once the instance exists, the Context passed on later calls is ignored.
     */
    public static PreferenceUtil getInstance(Context context){
        PreferenceUtil instance = mInstance;
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                instance = mInstance;
                if (instance == null) {
                    instance = new PreferenceUtil(context);
                    mInstance = instance;
                }
            }
            instance.init(context);
        }
        return instance;
    }
    public void init(Context context) {
        // Opening is skipped while both handles are set; if opening throws, the exception is
        // discarded and the fields stay null, and only saveInt checks for that.
        if(sp == null || ed == null) {
            try {
                sp = context.getSharedPreferences("benkelaile1.0", Context.MODE_PRIVATE);
                ed = sp.edit();
            } catch (Exception e) {

            }
        }
    }

    public void saveLong(String key, long value) {
        ed.putLong(key, value);
        // commit writes to disk synchronously and blocks the calling thread until it finishes.
        ed.commit();
    }

    public long getLong(String key, long v) {
        return sp.getLong(key, v);
    }

    public void saveBoolean(String key, boolean value) {
        ed.putBoolean(key, value);
        ed.commit();
    }

    public boolean getBoolean(String key, boolean v) {
        return sp.getBoolean(key, v);
    }

    public void saveInt(String key, int value) {
        if (ed != null) {
            ed.putInt(key, value);
            ed.commit();
        }
    }

    public int getInt(String key, int v) {
        return sp.getInt(key, v);
    }

    public String getString(String key, String v) {
        return sp.getString(key, v);
    }

    public void saveString(String key, String value) {
        ed.putString(key, value);
        // Unlike the other setters, apply writes to disk asynchronously, though getString sees the
        // new value immediately.
        ed.apply();
    }

    public void remove(String key) {
        ed.remove(key);
        ed.commit();
    }

    public void destroy(){
        sp=null;
        ed=null;
        // Clearing the singleton means the next getInstance call builds a fresh instance with a
        // new Editor.
        mInstance =null;
    }
}
