/*
 * Formats a millisecond timestamp as yyyy-MM-dd in the device's default time zone.
 */
package com.zalvarix.coming.core.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getFormatStringByTimeStampInYYMMDD(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeStamp));
    }
}
