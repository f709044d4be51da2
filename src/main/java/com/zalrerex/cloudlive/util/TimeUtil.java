/*
 * Formats a count of seconds as a zero-padded hours, minutes and seconds clock string.
 */
package com.zalrerex.cloudlive.util;

import java.util.Locale;

public class TimeUtil {

    /**
     * Seconds as HH:MM:SS, e.g. 3725 gives 01:02:05.
     */
    public static String displayHHMMSS(int seconds) {
        // Locale.US keeps the digits ASCII whatever the device locale; hours do not wrap, so
        // 360000 gives 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
