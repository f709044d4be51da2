package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * The published result of a vote (JSON text of the counts).
 */
public class VotePubEntity {
    private String vid;
    private String result;

    public static VotePubEntity parse(JSONObject json) {
        VotePubEntity vote = new VotePubEntity();
        vote.vid = json.optString("vid");
        vote.result = json.optString("result");
        return vote;
    }

    public String getVid() {
        return vid;
    }

    public String getResult() {
        return result;
    }
}
