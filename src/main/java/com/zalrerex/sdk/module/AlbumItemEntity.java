/*
 * Holds one album item, which parse builds from its JSON object. The fields are private and are
 * set only in parse, and the getters read them back.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * One playback of an album: its own access token and length in seconds.
 */
public class AlbumItemEntity {
    private String id;
    private String title;
    private String accessToken;
    private int duration;
    private String url;

    /**
     * optString and optInt don't throw on a missing key; they give a default instead, so every
     * field gets set. A null json throws a NullPointerException.
     */
    public static AlbumItemEntity parse(JSONObject json) {
        AlbumItemEntity item = new AlbumItemEntity();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.accessToken = json.optString("access_token");
        item.duration = json.optInt("duration");
        item.url = json.optString("url");
        return item;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
