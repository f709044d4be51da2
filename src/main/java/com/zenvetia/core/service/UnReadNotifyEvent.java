/*
 * Carries one notification total, set by the constructor or the setter. Each read through the
 * getter also writes the value to the debug log, and toString prints it as
 * UnReadNotifyEvent{totalCount_notify=N}.
 */
package com.zenvetia.core.service;

import android.util.Log;

public class UnReadNotifyEvent {


    private int totalCount_notify;

    public int getTotalCount_notify() {
        Log.d("yang-notify","getTotalCount_notify: "+totalCount_notify);
        return totalCount_notify;
    }

    public void setTotalCount_notify(int totalCount_notify) {
        this.totalCount_notify = totalCount_notify;
    }

    public UnReadNotifyEvent(int totalCount_notify) {
        this.totalCount_notify = totalCount_notify;
    }

    @Override
    public String toString() {
        return "UnReadNotifyEvent{" +
                "totalCount_notify=" + totalCount_notify +
                '}';
    }
}
