package com.zenvetia.course.ui.calendar;

/**
 * Told by ScheduleAllDateLayout when the user pulls its list of all dates down, to go back to the calendar.
 */
public interface ScheduleAllDateScrollerBackListener {

    void scrollerBack();
}
