/*
 * Holds one mutable peer id, given at construction and exposed through a getter and a setter.
 */
package com.zenvetia.core.service;

public class OfflineMsgLoadFinishEvent {
    private long peerId;

    public OfflineMsgLoadFinishEvent(long peerId) {
        this.peerId = peerId;
    }

    public long getPeerId() {
        return peerId;
    }

    public void setPeerId(long peerId) {
        this.peerId = peerId;
    }
}
