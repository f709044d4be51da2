/*
 * Static text checks: a Chinese-name pattern, a scan for Chinese characters and a length test for
 * certificate numbers, plus shared lookup tables.
 */
package com.zalvarix.comes.utils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TranscriptUtils {
    /**
     * Public and mutable, and filled with eight fixed labels once at class load.
     */
    public static List<String> levelList = new ArrayList<>();
    public static SparseArray<Boolean> shareVisibleMap = new SparseArray<>();
    public static SparseBooleanArray loadingMap = new SparseBooleanArray();

    static {
        levelList.add("作废");
        levelList.add("作弊违纪");
        levelList.add("免考");
        levelList.add("弊");
        levelList.add("缺考");
        levelList.add("缺考、错涂或漏写、漏");
        levelList.add("违纪");
        levelList.add("违规");
    }

    /**
     * @ Description:验证中文姓名。
     *
     * @param name
     * @return boolean
     */
    public static boolean isName(String name) {
        // Needs at least two characters: the first an ideograph in U+4E00–U+9FA5, the rest
        // ideographs or the middle dot U+00B7. So a name can't start with the dot, and a single
        // character fails.
        String nameRegex = "^[\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5]*(?!\\s)$";

        return Pattern.compile(nameRegex).matcher(name).matches();
    }

    /**
     * @ Description:判断字符串是否包含中文
     *
     * @param str
     * @return boolean
     */
    public static boolean containsChinese(String str) {
        if (str == null) return false;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        for (char ch : str.toCharArray()) {
            // Tests one character at a time and returns on the first match; an empty string gives
            // false.
            if (p.matcher(String.valueOf(ch)).matches()) return true;
        }
        return false;
    }

    public static boolean checkCertNo(String text) {
        if (TextUtils.isEmpty(text)) return false;
        int textLength = text.length();
        // Only the length is checked, 15 or 18; null or empty gives false.
        return textLength == 18 || textLength == 15;
    }

}
