package com.zenvetia.course.ui.calendar.year;

/**
 * The schedule behind the year list: told of the month picked there, and asked to show the year
 * view when the list is pulled on past its end.
 */
public interface ScrollerCalendarController {

    void onMonthOfYearSelected(int year, int month);

    void setYearViewVisible();
}
