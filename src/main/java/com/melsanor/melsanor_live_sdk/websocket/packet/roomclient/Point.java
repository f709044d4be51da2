package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * A point of a stroke, in whiteboard coordinates.
 */
public class Point {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
