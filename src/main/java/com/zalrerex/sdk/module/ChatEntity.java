package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * A chat message; in a playback its time is the second of the class it was sent at.
 */
public class ChatEntity {
    private String xid;
    private String uid;
    private String nickname;
    private String msg;
    private String time;

    public static ChatEntity parse(JSONObject json) {
        ChatEntity chat = new ChatEntity();
        chat.xid = json.optString("xid");
        chat.uid = json.optString("uid");
        chat.nickname = json.optString("nickname");
        chat.msg = json.optString("msg");
        chat.time = json.optString("time");
        return chat;
    }

    public String getXid() {
        return xid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
