/*
 * Callbacks a month page uses to report a tapped day, split into ordinary and no-data taps.
 */
package com.zenvetia.course.ui.calendar.month;

import com.zenvetia.course.entity.ScheduleForYearEntity;

public interface OnMonthClickListener {
    void onClickThisMonth(int year, int month, int day, ScheduleForYearEntity entities);

    void onClickNoDataSelect(int year, int month, int day, ScheduleForYearEntity entities);
}
