/*
 * Builds six single-digit EditText boxes in a horizontal row, each taking an equal share of the
 * width. Each box's text watcher moves focus forward once a digit is entered, and each box's key
 * listener handles delete on an empty box by clearing and focusing the previous one. After every
 * text change checkComplete reads all boxes in order and calls the listener only when none is
 * empty.
 */
package com.zalvarix.comes.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for an SMS code: typing moves to the next box, delete to the previous
 * one, and the listener gets the code once every box is filled.
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 6;

    public interface OnCompleteListener {
        void onComplete(String code);
    }

    private OnCompleteListener onCompleteListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // One character per box, so a filled box takes no more input.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last box keeps focus after it is filled.
                    if (s.length() == 1 && index < BOX_COUNT - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    // Runs on every change, so editing a box again after all six are filled calls
                    // the listener again with the new code.
                    checkComplete();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only on key down, so one press acts once; a delete in a box that still holds a
                // digit is left to the box itself.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && ((EditText) v).length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    // Clearing the previous box fires its watcher too, whose check stops at that
                    // now empty box.
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Children are only the boxes, so child i is box i; the first empty box ends the check without
     * a call.
     */
    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            CharSequence text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(code.toString());
        }
    }
}
