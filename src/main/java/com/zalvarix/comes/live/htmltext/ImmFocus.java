/*
 * Remembers a view whose soft keyboard was hidden, so that the keyboard can be shown on it again
 * later.
 */
package com.zalvarix.comes.live.htmltext;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ImmFocus {
    protected View mLastFocus;

    /**
     * Keeps the view only if hiding the keyboard succeeded and the view is a TextView; otherwise
     * the saved view is cleared and restore does nothing.
     */
    public void save(View op) {
        mLastFocus = op;
        if (mLastFocus != null) {
            if (!show(false, mLastFocus) || !(mLastFocus instanceof TextView)) {
                mLastFocus = null;
            }
        }
    }

    /**
     * Shows the keyboard on the saved view once, then forgets it, so a second restore does
     * nothing.
     */
    public void restore() {
        if (mLastFocus != null) {
            show(true, mLastFocus);
            mLastFocus = null;
        }
    }

    public void setFocus(View op) {
        mLastFocus = op;
    }

    /**
     * Returns false for a null view or an unavailable input manager; otherwise returns the
     * manager's result, requesting focus on the view before showing.
     */
    public static boolean show(boolean show, @Nullable View view) {
        if (view == null) return false;

        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imm == null) return false;

        if (show) {
            view.requestFocus();
            return imm.showSoftInput(view, 0);
        } else {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
