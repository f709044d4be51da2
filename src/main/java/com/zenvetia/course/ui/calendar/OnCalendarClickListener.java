/*
 * Callbacks a calendar reports to: two for a clicked day with its schedule entity, one for a page
 * change.
 */
package com.zenvetia.course.ui.calendar;

import com.zenvetia.course.entity.ScheduleForYearEntity;

public interface OnCalendarClickListener {

    void onClickDate(int year, int month, int day, ScheduleForYearEntity ysf);

    void onClickNoDate(int year, int month, int day, ScheduleForYearEntity ysf);

    /**
     * @Describe 日历滑动时使用的方法
     */
    void onPageChange(int year, int month, int day);

}
