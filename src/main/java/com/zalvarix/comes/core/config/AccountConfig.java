/*
 * Keeps account settings in one private SharedPreferences file opened by init; every other method
 * reads or writes a single key there, and writes use apply, so they are committed asynchronously.
 * init must run first, because sp stays null until then and only clear checks for that. On init,
 * the version stored under KEY_OPT_VERSION is compared with the one passed in. When the stored one
 * is lower, the listener gets both numbers and the new version is saved; the default init wipes
 * the file on such an upgrade.
 */
package com.zalvarix.comes.core.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * <desc>账户和用户相关的配置</desc>
 */
public class AccountConfig {
    /**
     * Null until init runs; every accessor except clear dereferences it directly.
     */
    private static SharedPreferences sp;
    /**
     * Version from the last init; clear writes it back so a wiped file does not look outdated on
     * the next launch.
     */
    private static int version;

    private AccountConfig() {
    }

    public interface OnConfigListener {
        void onUpgrade(int oldVersion, int newVersion);
    }

    public static void init(Context context, String name, int version, OnConfigListener listener) {
        AccountConfig.version = version;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A missing entry reads as 0, so stored 0 with version 3 calls onUpgrade(0, 3) and stores
        // 3. A stored 4 with version 3 fires nothing and keeps 4.
        int opt_version = sp.getInt(Key.KEY_OPT_VERSION.getValue(), 0);
        if (opt_version < version) {
            if (listener != null) {
                listener.onUpgrade(opt_version, version);
            }
            // Written after the callback, so even a listener that wipes the file ends with the new
            // version stored.
            editor.putInt(Key.KEY_OPT_VERSION.getValue(), version).apply();
        }
    }

    public static void init(Application application, String name, int version) {
        init(application, name, version, (oldVersion, newVersion) -> {
            // 默认版本升级策略
            clear();
        });
    }

    public static void saveExtra(Key key, String value) {
        sp.edit().putString(key.getValue(), value).apply();
    }

    public static String getExtra(Key key) {
        return sp.getString(key.getValue(), "");
    }

    public static String getExtra(Key key, String defValue) {
        return sp.getString(key.getValue(), defValue);
    }

    public static String getString(Key key, String defValue) {
        return sp.getString(key.getValue(), defValue);
    }

    public static void saveFloatExtra(Key key, float value) {
        sp.edit().putFloat(key.getValue(), value).apply();
    }

    public static float getFloatExtra(Key key, float defValue) {
        return sp.getFloat(key.getValue(), defValue);
    }

    public static void saveBooleanExtra(Key key, boolean value) {
        sp.edit().putBoolean(key.getValue(), value).apply();
    }

    public static boolean getBooleanExtra(Key key, boolean defValue) {
        return sp.getBoolean(key.getValue(), defValue);
    }

    /**
     * The key is the constant's value with the id appended; account and 42 give "account42", and a
     * null id appends "null".
     */
    public static void saveBooleanExtra(Key key, Long id, boolean value) {
        sp.edit().putBoolean(key.getValue() + id, value).apply();
    }

    public static boolean getBooleanExtra(Key key, Long id, boolean defValue) {
        return sp.getBoolean(key.getValue() + id, defValue);
    }

    public static void saveLongExtra(Key key, long value) {
        sp.edit().putLong(key.getValue(), value).apply();
    }

    public static void saveIntExtra(Key key, int value) {
        sp.edit().putInt(key.getValue(), value).apply();
    }

    public static long getLongExtra(Key key, long defValue) {
        return sp.getLong(key.getValue(), defValue);
    }

    public static int getIntExtra(Key key, int defValue) {
        return sp.getInt(key.getValue(), defValue);
    }

    /**
     * Counts are kept per course id under PACKAGE_TIP_DIALOG_CNT_ plus the id; the getter returns
     * 0 for an id never saved.
     */
    public static void savePackageDialogShowCnt(String courserId, int cnt) {
        sp.edit().putInt(Key.PACKAGE_TIP_DIALOG_CNT.getValue() + "_" + courserId, cnt).apply();
    }

    public static int getPackageDialogShowCnt(String courserId) {
        return sp.getInt(Key.PACKAGE_TIP_DIALOG_CNT.getValue() + "_" + courserId, 0);
    }

    public static void clear() {
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            // SharedPreferences applies clear before any puts in the same editor, so the version
            // written next survives the wipe.
            editor.clear();
            editor.putInt(Key.KEY_OPT_VERSION.getValue(), version).apply();
        }
    }

    /**
     * Each constant stores under its own name unless a value is given, as KEY_OPT_VERSION does
     * with "version"; renaming a constant leaves its old data unread.
     */
    public enum Key {
        KEY_OPT_VERSION("version"),
        account,
        currentPackageId,
        PACKAGE_TIP_DIALOG_CNT,
        ;

        String value;

        Key() {
            value = name();
        }

        Key(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
