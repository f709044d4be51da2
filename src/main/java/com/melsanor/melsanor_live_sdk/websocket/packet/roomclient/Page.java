/*
 * Describes one courseware page as a BaseOperation, which gives it a timeline place and an
 * operation type. Most fields are read-only; offline and liveId have setters, so a caller can mark
 * the page and tie it to a live after decoding.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

import java.util.Map;

/**
 * eType 10008: the page on show, with its image, whiteboard size, scroll and strokes.
 */
public class Page extends BaseOperation {
    private int iCoursewareId;
    private int iPageId;
    private int iType;
    private String sUrl;
    private int iWidth;
    private int iHeight;
    private int iTabulaWidth;
    private int iTabulaHeight;
    private int iScrollPosition;
    private long iColor;
    /**
     * Strokes keyed by an Integer; may be null. The getter returns this same map, so edits through
     * it change the page.
     */
    private Map<Integer, Trace> traces;
    /**
     * Only setOffline changes it; false until then.
     */
    private boolean offline;
    private long liveId;

    public int getiCoursewareId() {
        return iCoursewareId;
    }

    public int getiPageId() {
        return iPageId;
    }

    public int getiType() {
        return iType;
    }

    public String getsUrl() {
        return sUrl;
    }

    public int getiWidth() {
        return iWidth;
    }

    public int getiHeight() {
        return iHeight;
    }

    public int getiTabulaWidth() {
        return iTabulaWidth;
    }

    public int getiTabulaHeight() {
        return iTabulaHeight;
    }

    public int getiScrollPosition() {
        return iScrollPosition;
    }

    public long getiColor() {
        return iColor;
    }

    public Map<Integer, Trace> getTraces() {
        return traces;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
