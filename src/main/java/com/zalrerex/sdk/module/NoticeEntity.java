/*
 * Parses a notice into its content and time, both kept as text as the JSON gives them.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * The room's notice.
 */
public class NoticeEntity {
    private String content;
    private String time;

    /**
     * Missing keys give defaults rather than exceptions, and a number under time is kept as its
     * text.
     */
    public static NoticeEntity parse(JSONObject json) {
        NoticeEntity entity = new NoticeEntity();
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
