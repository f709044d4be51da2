/*
 * Gives lecture course items shared lesson status and start-time accessors.
 */
package com.zenvetia.course.ui.free.lectures;

public interface LecturesCourseSortInterface {
    /**
     * 直播状态
     *
     * */
    int getLessonStatus();

    /**
     * start time
     *
     * */
    String getStartTime();

}
