package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10006: a stroke added to the current page; iType picks the shape and points its corners.
 */
public class Trace extends BaseOperation {
    private int iId;
    private int iType;
    private long iColor;
    private int penWidth;
    private float fontSize;
    private String sText;
    private Point[] points;

    public int getiId() {
        return iId;
    }

    public int getiType() {
        return iType;
    }

    public long getiColor() {
        return iColor;
    }

    public int getPenWidth() {
        return penWidth;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getsText() {
        return sText;
    }

    public Point[] getPoints() {
        return points;
    }
}
