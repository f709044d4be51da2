/*
 * Callbacks, all void, that report control events to a listener, with every value passed as a
 * plain int.
 */
package com.zalrerex.listener;

public interface ControlListener {
    void onStart();

    void onSeek(int ts);

    void onRangeChanged(int start, int end);

    void onStop();

    void onVolumeChanged(int gain);

    void onMuteChanged(int mute);

    void onRoleChanged(int clientRole);

    void onStateChanged(int state);
}
