package com.zenvetia.course.ui.calendar;

/**
 * Told when the schedule's calendar folds to one week or opens to the whole month.
 */
public interface OnCalendarChangeMonthOrWeekListener {

    void selectMonth();

    void selectWeek();
}
