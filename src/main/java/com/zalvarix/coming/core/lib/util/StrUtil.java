package com.zalvarix.coming.core.lib.util;

public class StrUtil {
    /**
     * True when the text holds a character outside the Basic Multilingual Plane or in the symbol blocks emoji use.
     */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint) || (codePoint >= 0x2600 && codePoint <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
