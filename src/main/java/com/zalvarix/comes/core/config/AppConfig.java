/*
 * Keeps app settings in the same version-checked SharedPreferences pattern, keyed by AppKey names
 * or by raw strings that share one key space, so a raw key equal to an AppKey name hits the same
 * entry. Integers and longs are stored as decimal strings and parsed back, so their getters return
 * null rather than a default when an entry is missing or unparseable. init must run before any
 * other call, since sp is null until then, and clear here does not check for that.
 */
package com.zalvarix.comes.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <desc>SharedPreferences工具类</desc>
 */

public class AppConfig {

    private static SharedPreferences sp;
    private static int version;

    private AppConfig() {
    }

    public interface OnConfigListener {
        void onUpgrade(int oldVersion, int newVersion);
    }

    public static void init(Context context, String name, int version, OnConfigListener listener) {
        AppConfig.version = version;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A missing version reads as 0, so the first init with a positive version calls the
        // listener and then stores the version.
        int opt_version = sp.getInt(AppKey.version.getValue(), 0);
        if (opt_version < version) {
            if (listener != null) {
                listener.onUpgrade(opt_version, version);
            }
            editor.putInt(AppKey.version.getValue(), version).apply();
        }
    }

    public static void init(Context context, String name, int version) {
        init(context, name, version, (oldVersion, newVersion) -> {
            // 默认版本升级策略
            clear();
        });
    }

    public static void saveStringExtra(AppKey key, String value) {
        sp.edit().putString(key.getValue(), value).apply();
    }

    public static String getStringExtra(AppKey key) {
        return sp.getString(key.getValue(), "");
    }

    public static String getStringExtra(AppKey key, String defValue) {
        return sp.getString(key.getValue(), defValue);
    }

    public static String getExtra(String key) {
        return sp.getString(key, "");
    }

    public static void saveExtra(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void saveIntExtra(AppKey key, Integer value) {
        // SharedPreferences treats a null string as a removal, so saving null deletes the entry
        // and the getter then returns null.
        if (value == null) {
            saveStringExtra(key, null);
        } else {
            saveStringExtra(key, String.valueOf(value));
        }
    }

    public static void saveLongExtra(AppKey key, Long value) {
        if (value == null) {
            saveStringExtra(key, null);
        } else {
            saveStringExtra(key, String.valueOf(value));
        }
    }

    public static Integer getIntExtra(AppKey key) {
        // Missing keys read as the empty default, which fails to parse: stored "42" gives 42,
        // while an absent or "abc" entry gives null.
        String v = getStringExtra(key);
        try {
            return Integer.valueOf(v);
        } catch (Exception e) {
            return null;
        }
    }

    public static Long getLongExtra(AppKey key) {
        String v = getStringExtra(key);
        try {
            return Long.valueOf(v);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveBooleanExtra(AppKey key, Boolean value) {
        sp.edit().putBoolean(key.getValue(), value).apply();
    }

    public static Boolean getBooleanExtra(AppKey key) {
        // Returns false for a key never saved.
        return sp.getBoolean(key.getValue(), false);
    }

    public static void clear() {
        SharedPreferences.Editor editor = sp.edit();
        // clear is applied before the put regardless of call order, so only the version entry
        // remains afterwards.
        editor.clear();
        editor.putInt(AppKey.version.getValue(), version).apply();
    }

    /**
     * Constants store under their own names; renaming one orphans its saved value.
     */
    public enum AppKey {
        version,
        deviceId,
        systemInfo,
        lastUsername,
        skipUpdate,
        deviceUUId
        ;

        String value;

        AppKey() {
            value = name();
        }

        AppKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
