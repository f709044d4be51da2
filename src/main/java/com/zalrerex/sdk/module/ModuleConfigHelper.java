/*
 * Answers whether a room module is switched on, reading the module map given at construction.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * Which of the room's modules the server has switched on ({key: {enable: 0|1}}).
 */
public class ModuleConfigHelper {
    public static final String KEY_MOD_THEFTPROOF_PLAYBACK = "mod_theftproof_playback";
    public static final String KEY_MOD_CHAT = "mod_text_live";

    private final JSONObject modules;

    public ModuleConfigHelper(JSONObject modules) {
        // A null map is replaced by an empty one, so every key then reads as off.
        this.modules = modules != null ? modules : new JSONObject();
    }

    public boolean getModuleEnable(String key) {
        JSONObject module = modules.optJSONObject(key);
        // Only an enable of exactly 1 counts. A missing module, a missing enable (read as 0) or
        // any other number gives false.
        return module != null && module.optInt("enable") == 1;
    }
}
