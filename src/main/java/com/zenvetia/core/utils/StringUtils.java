package com.zenvetia.core.utils;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * Whether the text is one or more decimal digits.
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }
}
