/*
 * Parses a vote's id, title and options. The options stay as raw text for the caller to parse.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * A vote the teacher starts: its id, title and options (JSON text).
 */
public class VoteEntity {
    private String vid;
    private String title;
    private String options;

    public static VoteEntity parse(JSONObject json) {
        VoteEntity vote = new VoteEntity();
        vote.vid = json.optString("vid");
        vote.title = json.optString("title");
        // If options holds a JSON array or object, optString gives its JSON text, so no structure
        // is parsed here.
        vote.options = json.optString("options");
        return vote;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getOptions() {
        return options;
    }
}
