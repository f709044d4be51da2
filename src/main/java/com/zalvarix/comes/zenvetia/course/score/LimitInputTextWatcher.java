/*
 * After each edit, strips from the field every character outside U+4E00 to U+9FA5 and moves the
 * caret to the end; the other two callbacks do nothing.
 */
package com.zalvarix.comes.zenvetia.course.score;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only Chinese characters in a name field: anything else typed or pasted is removed at once.
 */
public class LimitInputTextWatcher implements TextWatcher {

    /**
     * Chinese punctuation, Latin letters, digits and spaces all fall outside this range and are
     * removed.
     */
    private static final String REGEX_NOT_CHINESE = "[^\\u4E00-\\u9FA5]";

    private final EditText mEditText;

    public LimitInputTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String kept = text.replaceAll(REGEX_NOT_CHINESE, "");
        // Only when something was removed, so valid input keeps its caret where it was typed.
        if (!kept.equals(text)) {
            // The replace below would call afterTextChanged again, so the listener is off while it
            // runs; typing "张a" leaves "张" with the caret at 1.
            mEditText.removeTextChangedListener(this);
            editable.replace(0, editable.length(), kept);
            mEditText.setSelection(kept.length());
            mEditText.addTextChangedListener(this);
        }
    }
}
