package com.zalrerex.cloudlive.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Places the view at x, y (pixels) in its parent through its margins.
     */
    public static void setViewXY(View view, int x, int y) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = x;
            margins.topMargin = y;
            view.setLayoutParams(margins);
        }
    }
}
