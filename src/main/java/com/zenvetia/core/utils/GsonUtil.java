/*
 * Parses JSON into a single class or into a generic type such as a list. Null or empty input, and
 * JSON that Gson rejects, both give null, so callers test for null instead of catching exceptions.
 */
package com.zenvetia.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;


/**
 * JSON to beans through one shared Gson. Malformed or empty JSON gives null.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToObj(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * A TypeToken such as new TypeToken<List<Foo>>(){} keeps the element type, which a plain Class
     * cannot.
     */
    public static <T> T jsonToList(String json, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
