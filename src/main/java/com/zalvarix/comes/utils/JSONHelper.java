/*
 * Thin static wrappers over fastjson's JSON class for parsing and writing JSON; toJson and
 * toJSONString do the same thing.
 */
package com.zalvarix.comes.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;

/**
 * JSON to and from objects, through fastjson.
 */
public class JSONHelper {

    private JSONHelper() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * The Type and TypeReference forms keep generic arguments, e.g. a list of beans, which a Class
     * cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
