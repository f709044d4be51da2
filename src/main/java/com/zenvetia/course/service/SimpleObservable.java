package com.zenvetia.course.service;

import java.util.Observable;

/**
 * The one observable through which the download service tells the open screens how far the video
 * of which course has come.
 */
public class SimpleObservable extends Observable {

    private static SimpleObservable simpleObservable;

    private long percent;
    private String course;

    private SimpleObservable() {
    }

    public static synchronized SimpleObservable getSimpleObservable() {
        if (simpleObservable == null) {
            simpleObservable = new SimpleObservable();
        }
        return simpleObservable;
    }

    public void setData(long percent, String course) {
        this.percent = percent;
        this.course = course;
        setChanged();
        notifyObservers();
    }

    public long getPercent() {
        return percent;
    }

    public String getCourse() {
        return course;
    }
}
