/*
 * Span helpers for editable text: one deletes spans together with the text they cover, and the
 * other tests whether a selection overlaps a span.
 */
package com.zenvetia.core.span;

import android.text.Editable;

import com.zenvetia.core.utils.CollectionUtil;

public class SpanUtils {

    public static boolean removeSpansBefore(Editable editable, Object[] spans, int selectionEnd) {
        boolean result = false;
        if (!CollectionUtil.isEmpty(spans)) {
            for (Object span : spans) {
                if (span == null)
                    continue;
                int startIndex = editable.getSpanStart(span);
                int endIndex = editable.getSpanEnd(span);
                // A span is removed together with its text whenever the selection end lies past
                // the span's start. For a span over 3–7, a selection end of 7 removes all four
                // characters, while a selection end of 3 keeps them. Positions are read fresh for
                // each span, because earlier deletions shift later spans. The method returns true
                // if anything was removed.
                if (selectionEnd > startIndex) {
                    result = true;
                    editable.removeSpan(span);
                    editable.replace(startIndex, endIndex, "");
                }
            }
        }
        return result;
    }
    /**
     * 光标是否在span选定区域之外
     *
     * @param selectionStart 光标起始位置
     * @param selectionEnd 光标终止位置
     * @param spanStartIndex 要判断的span的起始位置
     * @param spanEndIndex 要判断的span的终止位置
     */
    public static boolean selectionNotInSpan(int selectionStart, int selectionEnd, int spanStartIndex, int spanEndIndex) {
        // Touching the span counts as outside. For a span over 3–7, a caret at 7 or a selection
        // over 0–3 returns true, while a caret at 5 returns false.
        if (selectionEnd <= spanStartIndex || spanEndIndex <= selectionStart) {
            return true;
        }
        return false;
    }

}
