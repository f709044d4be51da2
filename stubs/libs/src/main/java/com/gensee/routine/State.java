// Stand-in for the Gensee live/VOD SDK (com.gensee): a live room's broadcast state (0 not started,
// 1 live, 2 ended, 3 paused).
package com.gensee.routine;

public class State {
    private final byte value;

    public State(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
