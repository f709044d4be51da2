package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The swipe row of a finished download: dragging reveals the delete button at its end; on release
 * the row snaps fully open when dragged past half the button, else back closed.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int hidden = getChildCount() == 0 ? 0 : getChildAt(0).getWidth() - getWidth();
            smoothScrollTo(getScrollX() > hidden / 2 ? hidden : 0, 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
