/*
 * Parses the member's uid, xid and nickname from JSON, as PlaybackInfo.update does with its user
 * object.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * The member the access token belongs to.
 */
public class User {
    private String uid;
    private String xid;
    private String nickname;

    public static User parse(JSONObject json) {
        // A null object, such as one from an absent user key, returns null rather than an empty
        // User, so callers must check for null.
        if (json == null) {
            return null;
        }
        User user = new User();
        user.uid = json.optString("uid");
        user.xid = json.optString("xid");
        user.nickname = json.optString("nickname");
        return user;
    }

    public String getUid() {
        return uid;
    }

    public String getXid() {
        return xid;
    }

    public String getNickname() {
        return nickname;
    }
}
