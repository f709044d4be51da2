/*
 * Parses one operator line into its key and name, which the getters read back.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * One operator line of a CDN.
 */
public class NetItem {
    private String key;
    private String name;

    /**
     * Missing keys give defaults instead of exceptions, but a null json throws.
     */
    public static NetItem parse(JSONObject json) {
        NetItem item = new NetItem();
        item.key = json.optString("key");
        item.name = json.optString("name");
        return item;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
