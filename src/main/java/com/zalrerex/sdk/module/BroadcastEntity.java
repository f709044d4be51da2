package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * A broadcast the teacher sends to the room: its text and the second of the class it was sent at.
 */
public class BroadcastEntity {
    private String message;
    private long time;

    public static BroadcastEntity parse(JSONObject json) {
        BroadcastEntity entity = new BroadcastEntity();
        entity.message = json.optString("message");
        entity.time = json.optLong("time");
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
