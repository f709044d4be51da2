/*
 * Callbacks a week page uses to report a tapped day, split into ordinary and no-data taps.
 */
package com.zenvetia.course.ui.calendar.week;

import com.zenvetia.course.entity.ScheduleForYearEntity;

public interface OnWeekClickListener {

    void onClickDate(int year, int month, int day,ScheduleForYearEntity entity);

    void onClickNoDataSelect(int year, int month, int day,ScheduleForYearEntity entity);
}
