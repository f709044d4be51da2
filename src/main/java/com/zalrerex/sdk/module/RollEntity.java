/*
 * Parses a rolling announcement into its content and time, both kept as text.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * A rolling announcement.
 */
public class RollEntity {
    private String content;
    private String time;

    /**
     * Missing keys give defaults rather than exceptions, and a numeric time is kept as its text.
     */
    public static RollEntity parse(JSONObject json) {
        RollEntity entity = new RollEntity();
        entity.content = json.optString("content");
        entity.time = json.optString("time");
        return entity;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
