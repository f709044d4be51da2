/*
 * Carries an unread count together with a red-point flag. Both are set at construction and can be
 * read or replaced afterwards through plain accessors.
 */
package com.zenvetia.core.service;

public class UnReadMessageEvent {
    private int count;
    private boolean hasRedPoint;

    public UnReadMessageEvent(int count, boolean hasRedPoint) {
        this.count = count;
        this.hasRedPoint = hasRedPoint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isHasRedPoint() {
        return hasRedPoint;
    }

    public void setHasRedPoint(boolean hasRedPoint) {
        this.hasRedPoint = hasRedPoint;
    }
}
