/*
 * An edit text that formats a phone number as 3-4-4 digit groups while typing, capped at 13
 * characters. beforeTextChanged stores the old length in mPreLength so afterTextChanged can tell
 * typing from deleting; getRealText strips the spaces back out.
 */
package com.zalvarix.comes.business.login;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PhoneEditText extends AppCompatEditText {

    /**
     * afterTextChanged compares the text length minus one with each entry here.
     */
    private int[] intervals;
    private ZenvetiaTextWatcher mTextWatcher;
    private int mPreLength;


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
        intervals = new int[]{3, 8, 13};
        mTextWatcher = new ZenvetiaTextWatcher();
        this.addTextChangedListener(mTextWatcher);
    }

    public String getRealText() {
        return getText().toString().replaceAll(" ", "");
    }

    private class ZenvetiaTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            mPreLength = charSequence.length();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int currLength = editable.length();
            if (currLength > 13) {
                // Anything longer than "138 1234 5678" (13 characters) loses its last character,
                // which is the one just typed when typing at the end.
                getText().delete(currLength - 1, currLength);
            } else if (intervals != null) {
                for (int i = 0; i < 3; i++) {
                    if (currLength - 1 == intervals[i]) {
                        // Typing: "1381" has length 4 and index 3 is an interval, so a space is
                        // inserted before the 1, giving "138 1".
                        if (currLength > mPreLength) {
                            if (currLength < 13) {
                                removeTextChangedListener(mTextWatcher);//必须先移除监听不然会有问题
                                getText().insert(currLength - 1, " ");
                            }
                        } else if (mPreLength < 13 && editable.charAt(currLength - 1) == ' ') {
                            removeTextChangedListener(mTextWatcher);//必须先移除监听不然会有问题
                            //delete current character, transform format from 344 to 34
                            getText().delete(currLength - 1, currLength);
                        }
                        // Reattaches the watcher removed above so later edits are formatted again;
                        // the edit made while it was detached does not re-run this method.
                        removeTextChangedListener(mTextWatcher);
                        addTextChangedListener(mTextWatcher);
                    }
                }
            }
        }
    }




}
