package com.melsanor.melsanor_live_sdk.utils;

import com.google.gson.Gson;

/**
 * JSON of the SDK's packets, with Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for a null or empty text.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }
}
