package com.zalrerex.sdk.event;

/**
 * While playback runs, told the index of the last message whose time has been reached.
 */
public interface AutoScrollListener {
    void scrollToItem(int position);
}
