/*
 * Caches server-supplied configuration strings and serves them with per-key defaults. init opens
 * the preferences file and runs a version check. It then asks BkllRespository for every Key name
 * on the io scheduler and writes each returned entry under its own key. A failed request is
 * ignored, so cached values or the enum defaults stay in use, and getString returns the default
 * until a response carrying that key has been stored.
 */
package com.zalvarix.comes.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvarix.comes.data.BkllRespository;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * <desc>配置服务端的key</desc>
 */
public class OnlineConfig {
    private static SharedPreferences sp;
    private static final String KEY_VERSION = "version";

    private OnlineConfig() {
    }

    /**
     * Server keys must equal these constant names, since values are stored by the response key and
     * read back by name().
     */
    public enum Key {
        // 微信
        assistantWechatAccount("example_assistant"),
        androidAppVersion("{}"),
        ;

        String defaultValue;

        Key(String defaultValue) {
            this.defaultValue = defaultValue;
        }


        public String getDefaultValue() {
            return defaultValue;
        }
    }

    public interface OnConfigListener {
        void onUpgrade(int oldVersion, int newVersion);
    }

    public static void init(Context context, String name, int version, OnConfigListener listener) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A missing entry reads as the current version, so with nothing stored neither the
        // callback nor the write below happens.
        int opt_version = sp.getInt(KEY_VERSION, version);
        if (opt_version < version) {
            if (listener != null) {
                listener.onUpgrade(opt_version, version);
            }
            editor.putInt(KEY_VERSION, version).apply();
        }
        // Builds "assistantWechatAccount,androidAppVersion" by putting a comma before every name;
        // substring(1) then drops the first comma.
        StringBuilder builder = new StringBuilder();
        for (Key key : Key.values()) {
            builder.append(",");
            builder.append(key.name());
        }
        new BkllRespository().onlineConfig(builder.substring(1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(map -> {
                    SharedPreferences.Editor cof_editor = sp.edit();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        cof_editor.putString(entry.getKey(), entry.getValue());
                    }
                    cof_editor.apply();
                }, e -> {
                });
    }

    public static void init(Context context, String name, int version) {
        init(context, name, version, (oldVersion, newVersion) -> {
            // 默认版本升级策略
            clear();
        });
    }

    public static String getString(Key key) {
        return sp.getString(key.name(), key.getDefaultValue());
    }

    /**
     * Unlike the other config stores, this also removes the version entry.
     */
    public static void clear() {
        sp.edit().clear().apply();
    }
}
