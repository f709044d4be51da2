/*
 * Parses a lottery winner and sets isMe by comparing the winner's xid with the one passed in.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * The winner of a lottery; isMe when it is this member.
 */
public class LotteryResult {
    private String nickname;
    private boolean isMe;

    public static LotteryResult parse(JSONObject json, String myXid) {
        LotteryResult result = new LotteryResult();
        result.nickname = json.optString("nickname");
        // A null myXid gives false instead of throwing.
        result.isMe = myXid != null && myXid.equals(json.optString("xid"));
        return result;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isMe() {
        return isMe;
    }
}
