// Stand-in for utilcode 1.x (com.blankj.utilcode): millisecond time to and from text and dates.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /** e.g. "2018-03-01 08:00:00" in the default time zone. */
    public static String millis2String(long millis) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
