package com.zenvetia.course.ui.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the expression codes of a chat message, such as "[kiss]", into their pictures: the code
 * names the resource {prefix}_{code} of the given type (drawable or mipmap); codes without a
 * picture stay as text.
 */
public class ZalreRexChatUtil {

    private static final Pattern EXPRESSION = Pattern.compile("\\[(\\w+)\\]");

    public static Spannable getExpressionString(Context context, String text, String resourceType, String prefix) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EXPRESSION.matcher(spannable);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier(prefix + "_" + matcher.group(1).toLowerCase(),
                    resourceType, context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            int size = (int) (context.getResources().getDisplayMetrics().density * 20);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
