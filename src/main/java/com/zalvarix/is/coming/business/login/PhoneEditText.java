/*
 * Phone number field that formats input as "XXX XXXX XXXX" while typing, at most 13 characters. An
 * inner TextWatcher records the length before each change, then inserts or removes the separating
 * spaces and trims overflow. getRealText returns the number without spaces.
 */
package com.zalvarix.is.coming.business.login;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PhoneEditText extends AppCompatEditText {

    private int[] intervals;
    private int mPreLength;
    private ZenvetiaTextWatcher mTextWatcher;

    public PhoneEditText(Context context) {
        super(context);
        init(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Positions checked against the new length minus one. Only 3 and 8 can match, since text
        // longer than 13 is trimmed first.
        intervals = new int[]{3, 8, 13};
        mTextWatcher = new ZenvetiaTextWatcher();
        addTextChangedListener(mTextWatcher);
    }

    public String getRealText() {
        return getText().toString().replaceAll(" ", "");
    }

    private class ZenvetiaTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            mPreLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int currLength = s.length();
            // A fourteenth character is cut by deleting the last one; this delete re-enters the
            // watcher with length 13.
            if (currLength > 13) {
                getText().delete(currLength - 1, currLength);

            } else if (intervals == null) {

                return;
            } else {
                for (int i = 0; i < 3; i++) {
                    if (currLength - 1 == intervals[i]) {
                        // Typing "1384" gives length 4, and 4 - 1 = 3, so a space is inserted at
                        // index 3 to make "138 4". The watcher is detached around the insert so
                        // the edit does not run this logic on itself.
                        if (currLength > mPreLength) {
                            if (currLength < 13) {
                                removeTextChangedListener(mTextWatcher);
                                getText().insert(currLength - 1, " ");
                                addTextChangedListener(mTextWatcher);
                            }
                        } else {
                            // When deleting leaves "138 " (length 4, previously 5), the trailing
                            // space at index 3 is removed as well, giving "138".
                            if (mPreLength < 13) {
                                removeTextChangedListener(mTextWatcher);
                                getText().delete(currLength - 1, currLength);
                                addTextChangedListener(mTextWatcher);
                            }
                        }
                    }

                }
            }
        }
    }
}
