package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10007: the ids of the strokes erased from the current page.
 */
public class EraseTrace extends BaseOperation {
    private int[] traceIds;

    public int[] getTraceIds() {
        return traceIds;
    }
}
