/*
 * Makes emoji names in an edit box behave as single units by marking them with EditEmojiSpan.
 * appendEmojiSpan inserts a name at the cursor and renderEmojiText marks names in existing text.
 * EmojiSelectionChange moves the cursor or selection so it does not end partway inside a marked
 * name, and EmojiOnKeyListner hands a delete at the cursor to SpanUtils. The listener classes hold
 * no state and read the spans straight from the widget's Editable.
 */
package com.zenvetia.core.span.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.zenvetia.core.span.SpanUtils;
import com.zenvetia.core.span.at.KeyboardEdittextImpl;
import com.zenvetia.core.span.at.OnKeyDownListner;
import com.zenvetia.core.span.at.OnSelectionChanged;
import com.zenvetia.core.ui.emoji.EmojiDisplayListener;
import com.zenvetia.core.ui.emoji.SimpleCommonUtils;
import com.zenvetia.core.utils.CollectionUtil;

public class EditEmojiUtils {
    private static final String TAG = EditEmojiUtils.class.getSimpleName();

    /**
     * Replaces the current selection, or inserts at the cursor, then marks the new text; with
     * selection 3..5 and a 7-character name, the span covers 3..10 and the cursor lands at 10.
     */
    public static void appendEmojiSpan(KeyboardEdittextImpl keyboardEdittext, String emojiName) {
        if (TextUtils.isEmpty(emojiName)) return;
        Editable editable = keyboardEdittext.getEditableText();
        int start = keyboardEdittext.getSelectionStart();
        int end = keyboardEdittext.getSelectionEnd();
        int spanStart = start;
        int spanEnd = spanStart + emojiName.length();
        EditEmojiSpan editEmojiSpan = new EditEmojiSpan(keyboardEdittext.getCurrentTextColor());

        editable.replace(start, end, emojiName);
        Log.e(TAG, "appendEmojiSpan: start=" + spanStart + "; end=" + spanEnd + "; emojiName=" + emojiName);
        // Exclusive on both ends, so text typed right before or after the name is not pulled into
        // the span.
        editable.setSpan(editEmojiSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        keyboardEdittext.setSelection(spanEnd);
    }

    /**
     * Returns what getEmojiSpannable builds; the listener ignores the resource id and text size
     * and only lays an EditEmojiSpan in the given color over each range it receives.
     */
    public static Spannable renderEmojiText(Context context, CharSequence text, final int color) {
        EmojiDisplayListener listner = new EmojiDisplayListener() {
            @Override
            public void onEmojiDisplay(Context context, Spannable spannable, int emojiResId, int textSize, final int start, final int end) {
                EditEmojiSpan editEmojiSpan = new EditEmojiSpan(color);
                spannable.setSpan(editEmojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        };

        return SimpleCommonUtils.getEmojiSpannable(context, text, listner);
    }

    public static class EmojiSelectionChange implements OnSelectionChanged {

        @Override
        public void onChanged(KeyboardEdittextImpl keyboardEdittext, int selStart, int selEnd) {
            Editable editable = keyboardEdittext.getEditableText();
            // Orders and clamps the bounds first, so getSpans and the comparisons below work on a
            // valid range.
            if (selStart > selEnd) {
                int temp = selEnd;
                selEnd = selStart;
                selStart = temp;
            }

            selStart = selStart < 0 ? 0 : selStart;
            selEnd = selEnd > keyboardEdittext.length() ? keyboardEdittext.length() : selEnd;

            // A selection covering the whole text already contains every span, so nothing needs
            // widening.
            if (selStart <= 0 && selEnd >= editable.length()) return;

            EditEmojiSpan[] spans = editable.getSpans(selStart, selEnd, EditEmojiSpan.class);

            if (CollectionUtil.isEmpty(spans)) return;

            int newSelectionStart = selStart;
            int newSelectionEnd = selEnd;
            Log.e(TAG, "onChanged: selStart=" + selStart + "; selEnd=" + selEnd);
            Log.e(TAG, "onChanged: spans[" + spans.length + "]");
            for (EditEmojiSpan span : spans) {
                if(span == null) return;
                int spanStart = keyboardEdittext.getEditableText().getSpanStart(span);
                int spanEnd = keyboardEdittext.getEditableText().getSpanEnd(span);
                Log.e(TAG, "onChanged: span=" + editable.subSequence(spanStart, spanEnd) +
                        "; spanStart=" + spanStart + "; spanEnd=" + spanEnd);

                if (SpanUtils.selectionNotInSpan(selStart, selEnd, spanStart, spanEnd)) continue;

                // A caret inside a span jumps to that span's end (caret 6 in span 4..9 becomes 9);
                // a range grows to cover each span it touches (2..6 with span 4..9 becomes 2..9).
                if (selStart == selEnd) {
                    //如果只是单个选择点再SPAN之间，直接移到SPAN结束的地方
                    newSelectionStart = spanEnd;
                    newSelectionEnd = spanEnd;
                    continue;
                }
                newSelectionStart = spanStart < newSelectionStart ? spanStart : newSelectionStart;
                newSelectionEnd = spanEnd > newSelectionEnd ? spanEnd : newSelectionEnd;
            }
            // Only moves the selection when a bound changed, so a selection that already fits is
            // left as it is.
            if (newSelectionStart != selStart || newSelectionEnd != selEnd) {
                Log.e(TAG, "onChanged: setSelection(" + newSelectionStart + ", " + newSelectionEnd + ")");
                keyboardEdittext.setSelection(newSelectionStart, newSelectionEnd);
            }
        }
    }

    public static class EmojiOnKeyListner implements OnKeyDownListner {
        private static final String TAG = EmojiOnKeyListner.class.getSimpleName();
        @Override
        public boolean onKeyDown(KeyboardEdittextImpl keyboardEdittext, int keyCode, KeyEvent event) {
            Editable editable = keyboardEdittext.getEditableText();

            int selectionStart = keyboardEdittext.getSelectionStart();
            int selectionEnd = keyboardEdittext.getSelectionEnd();
            // Only a delete with no range selected is handled; the spans at the caret go to
            // SpanUtils, whose result becomes this method's return value.
            if (keyCode == KeyEvent.KEYCODE_DEL && selectionStart == selectionEnd) {
                EditEmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EditEmojiSpan.class);
                if(CollectionUtil.isEmpty(spans)) return false;

                return SpanUtils.removeSpansBefore(editable, spans, selectionEnd);
            }
            return false;
        }
    }

}
