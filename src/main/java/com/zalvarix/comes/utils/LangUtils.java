/*
 * Equality where two nulls are equal and otherwise a's equals decides.
 */
package com.zalvarix.comes.utils;

/**
 * Null-safe comparisons.
 */
public class LangUtils {

    private LangUtils() {
    }

    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
