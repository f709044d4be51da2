package com.zenvetia.core.utils;

import java.util.Calendar;

/**
 * Date arithmetic of the schedule's week and month pagers. Months are 0-based as in
 * java.util.Calendar and weeks start on Sunday.
 */
public class CalendarUtils {

    /** Weeks from the week holding the first date to the week holding the second (negative when earlier). */
    public static int getWeeksAgo(int lastYear, int lastMonth, int lastDay, int year, int month, int day) {
        long lastWeekStart = weekStartMillis(lastYear, lastMonth, lastDay);
        long weekStart = weekStartMillis(year, month, day);
        return (int) Math.round((weekStart - lastWeekStart) / (7d * 24 * 60 * 60 * 1000));
    }

    /** Months from the first month to the second (negative when earlier). */
    public static int getMonthsAgo(int lastYear, int lastMonth, int year, int month) {
        return (year - lastYear) * 12 + (month - lastMonth);
    }

    /** Number of week rows the month takes in a calendar grid. */
    public static int getMonthRows(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int leadingDays = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (leadingDays + days + 6) / 7;
    }

    private static long weekStartMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 12, 0);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTimeInMillis();
    }
}
