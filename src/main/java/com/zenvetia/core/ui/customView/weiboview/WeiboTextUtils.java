/*
 * Measures text in weibo units, where chars 1 to 126 count half and every other char counts one,
 * and cuts Spannables or Strings from the end until they fit a maximum, with room left for a
 * postfix. getMaxLengthContentWithPostfix builds on the Spannable cutter: it appends the postfix
 * and makes it a clickable collapse link.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

public class WeiboTextUtils {

    public static int getWeiboContentLength(CharSequence content) {
        if (content == null) {
            return 0;
        }
        // Float so that half units add up. For example "ab中" gives 0.5+0.5+1 = 2.0, and "a" gives
        // 0.5, which Math.round turns into 1.
        float len = 0;
        int temp;
        for (int i = 0; i < content.length(); i++) {
            temp = content.charAt(i);
            // Chars 0 and 127 fall outside this range and count as a full unit.
            if (temp > 0 && temp < 127) {
                len += 0.5;
            } else {
                //other symbols
                len++;
            }
        }
        return Math.round(len);
    }

    public static Spannable getMaxLengthContent(Spannable content, int maxWeiboLength) {
        return getMaxLengthContent(content, maxWeiboLength, null);
    }

    public static Spannable getMaxLengthContent(Spannable content, int maxWeiboLength, String postFix) {
        int strLength = content.length();
        // Starts from the rounded total, then takes off the exact half or whole unit of each char
        // it drops until the rest plus the postfix fits.
        float weiboLength = getWeiboContentLength(content);
        if (weiboLength <= maxWeiboLength) {
            return content;
        }
        int temp;
        int postFixLength = 0;
        if (postFix != null) {
            postFixLength = getWeiboContentLength(postFix);
        }
        // A postfix longer than the whole limit is not counted at all.
        if (postFixLength > maxWeiboLength) {
            postFixLength = 0;
        }
        // Example: max 3 and postfix "..." (1.5, rounded to 2). "abcdefgh" is 4; dropping h
        // through c leaves 1, and 1+2 = 3 fits, so "ab" is kept.
        while (postFixLength + weiboLength > maxWeiboLength) {
            temp = content.charAt(--strLength);
            if (temp > 0 && temp < 127) {
                weiboLength -= 0.5;
            } else {
                //other symbols
                --weiboLength;
            }
        }
        // The postfix is only counted here, not appended; getMaxLengthContentWithPostfix adds it.
        content = SpannableStringBuilder.valueOf(SpannableString.valueOf(content.subSequence(0, strLength)));
        return content;
    }

    public static String getMaxLengthString(String content, int maxWeiboLength, String postfix) {
        int strLength = content.length();
        float weiboLength = getWeiboContentLength(content);
        if (weiboLength <= maxWeiboLength) {
            return content;
        }
        int temp;
        int postFixLength = 0;
        if (postfix != null) {
            postFixLength = getWeiboContentLength(postfix);
        }
        if (postFixLength > maxWeiboLength) {
            // Blanking the postfix as well keeps it out of the result.
            postfix = "";
            postFixLength = 0;
        }
        while (postFixLength + weiboLength > maxWeiboLength) {
            temp = content.charAt(--strLength);
            if (temp > 0 && temp < 127) {
                weiboLength -= 0.5;
            } else {
                //other symbols
                --weiboLength;
            }
        }
        content = content.subSequence(0, strLength).toString() + (postfix != null ? postfix : "");
        return content;
    }


    /**
     * postfix must not be null, since its length sets the span range.
     */
    public static Spannable getMaxLengthContentWithPostfix(Spannable content, int maxWeiboLength, String postfix, int linkColor, OnSpanClickListner onUnfoldClickListner) {
        content = getMaxLengthContent(content, maxWeiboLength, postfix);
        // Offset where the postfix will start, taken before the append so the collapse span covers
        // exactly the postfix chars.
        int strLength = content.length();
        content = SpannableStringBuilder.valueOf(content).append(postfix);
        WeiboSpan span = new WeiboSpan(WeiboLinkSpec.obtainCollapseSpec(), onUnfoldClickListner, linkColor);
        content.setSpan(span, strLength, strLength + postfix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }
}
