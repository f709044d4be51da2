/*
 * Keeps a phone field grouped as it is edited: beforeTextChanged notes when a backspace removed a
 * space, and afterTextChanged strips non-digits, regroups them with spaces after the third and
 * seventh digit, and puts the cursor back after the same number of digits. The formatting flag
 * stops the watcher from reacting to its own rewrite.
 */
package com.zalvarix.comes.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field that shows the digits grouped 3-4-4 ("138 0000 0001"); getRealText gives
 * them without the spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    /**
     * True only while afterTextChanged rewrites the text, so the callbacks that rewrite triggers
     * are ignored.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Thirteen characters: eleven digits plus two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            private int deletedSpaceAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the index of a space removed by one backspace with the cursor just after
                // it; any other edit stores -1.
                deletedSpaceAt = !formatting && count == 1 && after == 0 && s.charAt(start) == ' '
                        && Selection.getSelectionEnd(s) == start + 1 ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = Selection.getSelectionEnd(s);
                // A missing selection reads as -1, so the cursor falls back to the end of the
                // text.
                if (cursor < 0 || cursor > text.length()) {
                    cursor = text.length();
                }
                // Deleting only a space would be undone by regrouping, so the digit before it goes
                // too; e.g. backspace in "138 |0000" leaves "1380000" with cursor 3, this drops
                // the 8, and regrouping gives "130 000" with cursor 2.
                if (deletedSpaceAt > 0 && deletedSpaceAt == cursor) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                deletedSpaceAt = -1;
                int digitsBefore = text.substring(0, cursor).replaceAll("\\D", "").length();
                String digits = text.replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Writing only when the grouping differs keeps an already formatted text from
                // being replaced again.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    // Digits before the cursor plus the spaces in front of them, e.g. 5 digits
                    // gives position 6 in "138 00|".
                    int pos = digitsBefore + (digitsBefore > 3 ? 1 : 0) + (digitsBefore > 7 ? 1 : 0);
                    Selection.setSelection(s, Math.min(pos, s.length()));
                    formatting = false;
                }
            }
        });
    }

    /**
     * Whitespace removed; an empty string when there is no text.
     */
    public String getRealText() {
        return getText() == null ? "" : getText().toString().replaceAll("\\s", "");
    }
}
