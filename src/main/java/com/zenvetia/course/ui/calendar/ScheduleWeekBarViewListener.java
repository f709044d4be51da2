package com.zenvetia.course.ui.calendar;

/**
 * Told by the schedule's calendar (ScheduleLayout) which of the views around it to show: the
 * weekday bar with the date line, the list of all dates, and the year list.
 */
public interface ScheduleWeekBarViewListener {

    void setBarVisible(boolean visible);

    void setAllCourseDateVisible();

    void setYearVisible(boolean yearVisible);
}
