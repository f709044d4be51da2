/*
 * Callback the app implements for player buffering, given one of the two state constants.
 */
package com.zalrerex.sdk.event;

/**
 * Buffering: 701 starts, 702 ends.
 */
public interface OnPlayerLoadStateChangeListener {
    int LOAD_STATE_BEGIN = 701;
    int LOAD_STATE_END = 702;

    void onPlayerLoadStateChange(int state);
}
