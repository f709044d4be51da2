/*
 * Remembers a focused text view while hiding its soft keyboard, then later brings the keyboard
 * back on it: save hides and stores, restore shows and clears, and show makes the actual
 * InputMethodManager call.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ImmFocus {
    protected View mLastFocus ;

    //当前获得焦点
    public void save(View focus) {
        mLastFocus = focus;
        // The view is kept only if hiding succeeded and it is a TextView; a null view also ends up
        // as null.
        if (mLastFocus != null && !show(false, mLastFocus)) {
            mLastFocus = null;
        }
        else if (!(mLastFocus instanceof TextView)) {
            mLastFocus = null;
        }
    }

    public void restore( ) {
        if (mLastFocus != null) {
            show(true, mLastFocus);
            // Cleared after showing, so a second restore does nothing.
            mLastFocus=null;
        }
    }
    public void setFocus(View focus) {
        mLastFocus = focus;
    }

    public static boolean show(boolean on, @Nullable View view) {
        if (view == null)
            return false;
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing service, or one whose lookup threw, counts as failure.
        if (imm == null)
            return false;
        if (on) {
            view.requestFocus();
            return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
