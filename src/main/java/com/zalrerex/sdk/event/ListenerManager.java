/*
 * Holds the app's listeners in one process-wide registry keyed by the KEY_ constants. Setting null
 * removes a key, and getListener returns a plain Object that the caller casts to the interface it
 * expects for that key. Every method is synchronized on the single instance, so setting and
 * reading from different threads don't race.
 */
package com.zalrerex.sdk.event;

import android.util.SparseArray;

/**
 * The app's listeners, each kept under its key, so that the SDK's parts find the one the app set.
 */
public class ListenerManager {
    /**
     * Keys run upward from 4097, but no constant here takes 4113, so KEY_RTC_MEMBER is 4114.
     */
    public static final int KEY_PLAYBACK = 4097;
    public static final int KEY_VIDEO_STATUS = 4098;
    public static final int KEY_VIDEO_CHANGE = 4099;
    public static final int KEY_RTC_MEDIA_STATUS = 4100;
    public static final int KEY_ERROR = 4101;
    public static final int KEY_LIVE_IN = 4102;
    public static final int KEY_CHAT = 4103;
    public static final int KEY_NOTICE = 4104;
    public static final int KEY_QUESTION = 4105;
    public static final int KEY_ROLL_ANNOUNCE = 4106;
    public static final int KEY_MEMBER_NUM = 4107;
    public static final int KEY_LOTTERY = 4108;
    public static final int KEY_VOTE = 4109;
    public static final int KEY_BROADCAST = 4110;
    public static final int KEY_LOAD_STATE = 4111;
    public static final int KEY_RTC_STATUS = 4112;
    public static final int KEY_RTC_MEMBER = 4114;

    private static final ListenerManager INSTANCE = new ListenerManager();

    /**
     * SparseArray maps int keys without boxing, and a key never set reads back as null.
     */
    private final SparseArray<Object> listeners = new SparseArray<>();

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    /**
     * A key holds only one listener, so a second set replaces the first. Null removes the entry
     * instead of storing it.
     */
    public synchronized void setListener(int key, Object listener) {
        if (listener == null) {
            listeners.remove(key);
        } else {
            listeners.put(key, listener);
        }
    }

    public synchronized Object getListener(int key) {
        return listeners.get(key);
    }

    /**
     * Drops every listener, so later getListener calls return null until the listeners are set
     * again.
     */
    public synchronized void clear() {
        listeners.clear();
    }
}
