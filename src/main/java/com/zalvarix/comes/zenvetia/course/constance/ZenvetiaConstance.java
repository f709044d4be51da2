package com.zalvarix.comes.zenvetia.course.constance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Hosts and date helpers of the older course screens. Both hosts are the server base from the system property
 * "comes.server" followed by the host's key: the course API under "course", the exam-ticket API under "exam".
 */
public class ZenvetiaConstance {
    private static final String SERVER = System.getProperty("comes.server", "http://127.0.0.1:8765");
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getZenvetiaCourseDomain() {
        return SERVER + "/course/";
    }

    public static String getZenvetiaExamDomain() {
        return SERVER + "/exam/";
    }

    /**
     * Today as yyyy-MM-dd, the form the timetable's attendClassDate is written in.
     */
    public static String getTodayMonthAndDay() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Parses yyyy-MM-dd; null when the text is not such a date.
     */
    public static Date getDateByString(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The weekday of the date, 周一 to 周日; an empty text for no date.
     */
    public static String getWeekOfDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
