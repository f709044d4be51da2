// Stand-in for utilcode 1.x (com.blankj.utilcode): empty-string checks.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null or text that is only whitespace. */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
