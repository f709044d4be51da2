package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * A chapter anchor of a playback: its start in seconds (as text), title and thumbnail.
 */
public class ChapterEntity {
    private String time;
    private String title;
    private String thumb;

    public static ChapterEntity parse(JSONObject json) {
        ChapterEntity chapter = new ChapterEntity();
        chapter.time = json.optString("time");
        chapter.title = json.optString("title");
        chapter.thumb = json.optString("thumb");
        return chapter;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
