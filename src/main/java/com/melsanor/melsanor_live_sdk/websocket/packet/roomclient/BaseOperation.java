package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * A courseware operation placed on the live timeline at lSequence (milliseconds). operationType is
 * set by OperationQueue: 1 stroke, 2 erase, 3 page, 4 page scroll.
 */
public class BaseOperation {
    private long lSequence;
    private transient int operationType;

    public long getSequence() {
        return lSequence;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
