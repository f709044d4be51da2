/*
 * Checks the date helpers the timetable relies on: parsing a yyyy-MM-dd string into a Date, naming
 * that date's weekday, and writing today in the same form.
 */
package com.zalvarix.comes.zenvetia.course.constance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The timetable marks today's row and names the weekday of later rows with these helpers.
 */
public class ZenvetiaConstanceTest {

    @Test
    public void weekdayOfATimetableDate() {
        // 2024-01-01 fell on a Monday and 2024-03-31 on a Sunday, so these two dates cover both
        // ends of the week.
        assertEquals("周一", ZenvetiaConstance.getWeekOfDate(ZenvetiaConstance.getDateByString("2024-01-01")));
        assertEquals("周日", ZenvetiaConstance.getWeekOfDate(ZenvetiaConstance.getDateByString("2024-03-31")));
    }

    @Test
    public void badDateGivesNoWeekday() {
        // A string not in yyyy-MM-dd form parses to null rather than throwing, and a null date
        // yields an empty weekday.
        assertNull(ZenvetiaConstance.getDateByString("03.31"));
        assertEquals("", ZenvetiaConstance.getWeekOfDate(null));
    }

    @Test
    public void todayIsWrittenLikeTheTimetableDates() {
        String today = ZenvetiaConstance.getTodayMonthAndDay();
        // Ten characters is the length of a yyyy-MM-dd date such as "2024-03-31"; the round trip
        // then shows the string parses and re-formats to itself.
        assertEquals(10, today.length());
        assertEquals(today, new java.text.SimpleDateFormat("yyyy-MM-dd").format(ZenvetiaConstance.getDateByString(today)));
    }
}
