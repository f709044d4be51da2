package com.zalrerex.sdk.module;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The playback being played, as the server described it at init: live id, title, length in
 * seconds, the member, and for an album the index of the item playing.
 */
public class PlaybackInfo {
    private static PlaybackInfo instance = new PlaybackInfo();

    private String liveId;
    private String title;
    private String duration = "0";
    private User user;
    private boolean album;
    private int currentAlbumIndex;

    public static PlaybackInfo getInstance() {
        return instance;
    }

    /**
     * Replaces the playback with the one the init answer's data describes.
     */
    public static PlaybackInfo update(JSONObject data) {
        PlaybackInfo info = new PlaybackInfo();
        info.liveId = data.optString("liveId");
        info.title = data.optString("title");
        info.duration = String.valueOf(data.optLong("duration"));
        info.user = User.parse(data.optJSONObject("user"));
        JSONArray album = data.optJSONArray("album");
        info.album = album != null && album.length() > 0;
        instance = info;
        return info;
    }

    public static void reset() {
        instance = new PlaybackInfo();
    }

    public String getLiveId() {
        return liveId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Seconds, as text.
     */
    public String getDuration() {
        return duration;
    }

    public long getDurationLong() {
        return Long.parseLong(duration);
    }

    public User getUser() {
        return user;
    }

    public boolean isAlbum() {
        return album;
    }

    public int getCurrentAlbumIndex() {
        return currentAlbumIndex;
    }

    /**
     * An album item starts: its length becomes the playback's.
     */
    public void setCurrentAlbum(int index, int duration) {
        this.currentAlbumIndex = index;
        this.duration = String.valueOf(duration);
    }
}
