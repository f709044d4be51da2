/*
 * Carries a heartbeat timestamp and user count. A sender gets a Builder from builder(), sets the
 * values with withLTimestamp and withIUserCount, and build() copies both into a new HeartBeat.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 3 (sent) and 10005 (answer): the client's time, and in the answer the users online.
 */
public class HeartBeat {
    private long lTimestamp;
    private int iUserCount;

    public static Builder builder() {
        return new Builder();
    }

    public long getlTimestamp() {
        return lTimestamp;
    }

    public int getiUserCount() {
        return iUserCount;
    }

    /**
     * Values never set stay 0, so build() with no with-calls gives timestamp 0 and count 0. Each
     * with-call returns the same builder for chaining, and build() can run again for a fresh copy.
     */
    public static final class Builder {
        private long lTimestamp;
        private int iUserCount;

        public Builder withLTimestamp(long lTimestamp) {
            this.lTimestamp = lTimestamp;
            return this;
        }

        public Builder withIUserCount(int iUserCount) {
            this.iUserCount = iUserCount;
            return this;
        }

        public HeartBeat build() {
            HeartBeat heartBeat = new HeartBeat();
            heartBeat.lTimestamp = lTimestamp;
            heartBeat.iUserCount = iUserCount;
            return heartBeat;
        }
    }
}
