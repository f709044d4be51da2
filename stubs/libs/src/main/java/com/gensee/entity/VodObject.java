// Stand-in for the Gensee live/VOD SDK (com.gensee): a recording's times (ms) and storage size.
package com.gensee.entity;

public class VodObject {
    private final long startTime;
    private final long endTime;
    private final long storage;

    public VodObject(long startTime, long endTime, long storage) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.storage = storage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    public long getStorage() {
        return storage;
    }
}
