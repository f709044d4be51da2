package com.zalrerex.sdk.data;

import android.os.SystemClock;

import com.zalrerex.sdk.event.AutoScrollListener;
import com.zalrerex.sdk.event.HtDispatchPlaybackMsgListener;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback's data (chat, chapters, album) and its play state: position, speed, playing. The
 * position runs on the uptime clock times the speed while playing, and stops at the length.
 * While auto-scroll is on, each tick tells the listener the last message whose time is reached.
 */
public class PlaybackDataManage {
    public enum DataType {
        CHAT, QUESTION, CHAPTER
    }

    private static final PlaybackDataManage INSTANCE = new PlaybackDataManage();

    private final List<ChatEntity> chatList = new ArrayList<>();
    private final List<ChapterEntity> chapterList = new ArrayList<>();
    private final List<AlbumItemEntity> albumList = new ArrayList<>();
    private HtDispatchPlaybackMsgListener chatListener;
    private HtDispatchPlaybackMsgListener chapterListener;
    private AutoScrollListener autoScrollListener;
    private DataType autoScrollType;
    private int lastScrolled = -1;
    private boolean loaded;

    private long durationMs;
    private long basePositionMs;
    private long baseUptimeMs;
    private float speed = 1f;
    private boolean playing;

    public static PlaybackDataManage getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the lists of the playback's data and tells the listeners they are there.
     */
    public synchronized void load(JSONObject data) {
        chatList.clear();
        chapterList.clear();
        albumList.clear();
        JSONArray chat = data.optJSONArray("chat");
        for (int i = 0; chat != null && i < chat.length(); i++) {
            chatList.add(ChatEntity.parse(chat.optJSONObject(i)));
        }
        JSONArray chapters = data.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            chapterList.add(ChapterEntity.parse(chapters.optJSONObject(i)));
        }
        JSONArray album = data.optJSONArray("album");
        for (int i = 0; album != null && i < album.length(); i++) {
            albumList.add(AlbumItemEntity.parse(album.optJSONObject(i)));
        }
        loaded = true;
        lastScrolled = -1;
        if (chatListener != null) {
            chatListener.getPlaybackMsgSuccess(0);
        }
        if (chapterListener != null) {
            chapterListener.getPlaybackMsgSuccess(0);
        }
    }

    /**
     * Forgets the playback: lists and play state.
     */
    public synchronized void clear() {
        chatList.clear();
        chapterList.clear();
        albumList.clear();
        loaded = false;
        lastScrolled = -1;
        durationMs = 0;
        basePositionMs = 0;
        speed = 1f;
        playing = false;
    }

    public synchronized List<ChatEntity> getChatList() {
        return new ArrayList<>(chatList);
    }

    public synchronized List<ChapterEntity> getChapterList() {
        return new ArrayList<>(chapterList);
    }

    public synchronized List<AlbumItemEntity> getAlbumList() {
        return new ArrayList<>(albumList);
    }

    /**
     * A listener set after the data came is told at once.
     */
    public synchronized void setChatListener(HtDispatchPlaybackMsgListener listener) {
        chatListener = listener;
        if (loaded && listener != null) {
            listener.getPlaybackMsgSuccess(0);
        }
    }

    public synchronized void setChapterListener(HtDispatchPlaybackMsgListener listener) {
        chapterListener = listener;
        if (loaded && listener != null) {
            listener.getPlaybackMsgSuccess(0);
        }
    }

    public synchronized void startAutoScroll(AutoScrollListener listener, DataType type) {
        autoScrollListener = listener;
        autoScrollType = type;
        lastScrolled = -1;
    }

    public synchronized void stopAutoScroll() {
        autoScrollListener = null;
    }

    /**
     * A new stream starts at 0, paused, with the given length in seconds.
     */
    public synchronized void startStream(long durationSeconds) {
        durationMs = durationSeconds * 1000L;
        basePositionMs = 0;
        baseUptimeMs = SystemClock.uptimeMillis();
        playing = false;
        lastScrolled = -1;
    }

    /**
     * Milliseconds played, at most the length.
     */
    public synchronized long getPositionMs() {
        long position = basePositionMs;
        if (playing) {
            position += (long) ((SystemClock.uptimeMillis() - baseUptimeMs) * speed);
        }
        return Math.max(0, Math.min(position, durationMs));
    }

    public synchronized void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        basePositionMs = getPositionMs();
        baseUptimeMs = SystemClock.uptimeMillis();
        this.playing = playing;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /**
     * Seconds, kept within 0..length; messages before the new position count as shown again.
     */
    public synchronized void seekTo(long seconds) {
        basePositionMs = Math.max(0, Math.min(seconds * 1000L, durationMs));
        baseUptimeMs = SystemClock.uptimeMillis();
        lastScrolled = -1;
    }

    public synchronized void setSpeed(float speed) {
        basePositionMs = getPositionMs();
        baseUptimeMs = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public synchronized float getSpeed() {
        return speed;
    }

    public synchronized boolean isCompleted() {
        return durationMs > 0 && getPositionMs() >= durationMs;
    }

    /**
     * One tick of the player: the auto-scroll listener hears of the last message now reached,
     * once per message.
     */
    public void tick() {
        AutoScrollListener listener;
        int index;
        synchronized (this) {
            listener = autoScrollListener;
            if (listener == null || autoScrollType != DataType.CHAT) {
                return;
            }
            index = lastReached(getPositionMs() / 1000);
            if (index < 0 || index == lastScrolled) {
                return;
            }
            lastScrolled = index;
        }
        listener.scrollToItem(index);
    }

    private int lastReached(long seconds) {
        int index = -1;
        for (int i = 0; i < chatList.size(); i++) {
            try {
                if (Long.parseLong(chatList.get(i).getTime()) <= seconds) {
                    index = i;
                }
            } catch (NumberFormatException ignored) {
                // a message without a time is never reached
            }
        }
        return index;
    }
}
