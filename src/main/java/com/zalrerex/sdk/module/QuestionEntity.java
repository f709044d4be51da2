/*
 * Parses a question into its content and time, both held as text as the JSON gives them.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * A question asked in the room and its answer.
 */
public class QuestionEntity {
    private String content;
    private String time;

    /**
     * Missing keys give defaults rather than exceptions, and a numeric time is kept as its text.
     */
    public static QuestionEntity parse(JSONObject json) {
        QuestionEntity entity = new QuestionEntity();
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
