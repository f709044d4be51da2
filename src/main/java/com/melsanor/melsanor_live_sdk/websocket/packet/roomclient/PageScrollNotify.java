package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10021: the teacher scrolled a page of a courseware.
 */
public class PageScrollNotify extends BaseOperation {
    private int iCoursewareId;
    private int iPageId;
    private int iScrollPosition;

    public int getiCoursewareId() {
        return iCoursewareId;
    }

    public int getiPageId() {
        return iPageId;
    }

    public int getiScrollPosition() {
        return iScrollPosition;
    }
}
