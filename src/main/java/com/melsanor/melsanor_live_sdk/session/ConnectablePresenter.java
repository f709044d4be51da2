package com.melsanor.melsanor_live_sdk.session;

/**
 * A playback session that the player drives as it plays: the page at a time, the room messages of
 * the next seconds, and the chat of a range of seconds.
 */
public interface ConnectablePresenter {

    void fetchPage(long page);

    void fetchIncrementalMsg(long pageId, int requestCount);

    void loadOfflineRecords(long startOmitId, long pageId);

    default void seekTo(long timeMillis) {
    }

    default void seekToSegment(long timeMillis, int seconds) {
    }

    default void reportProgress(long timeMillis, long duration) {
    }
}
