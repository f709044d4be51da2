package com.zenvetia.course.exam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout split in two by a handle: its first child is the upper pane, the handle follows
 * it, the rest fill the lower part. Dragging the handle moves the border and reports whether the
 * handle reached the top, the bottom or lies between.
 */
public class SplitView extends LinearLayout implements View.OnTouchListener {

    private View handle;
    private ExamSplitViewSlidingListener splitViewSlidingListener;
    private float lastY;

    public SplitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The view the user drags to move the border. */
    public void setupViews(View handle) {
        this.handle = handle;
        handle.setOnTouchListener(this);
    }

    public void setSplitViewSlidingListener(ExamSplitViewSlidingListener listener) {
        this.splitViewSlidingListener = listener;
    }

    /** Puts the border back in the middle. */
    public void moveHight() {
        setPrimaryHeight(getHeight() / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                setPrimaryHeight(getPrimaryView().getHeight() + (int) (y - lastY));
                lastY = y;
                return true;
            default:
                return true;
        }
    }

    private View getPrimaryView() {
        return getChildAt(0);
    }

    private void setPrimaryHeight(int height) {
        View primary = getPrimaryView();
        if (primary == null) {
            return;
        }
        int max = getHeight() - (handle == null ? 0 : handle.getHeight());
        if (height <= 0) {
            height = 0;
        } else if (height >= max) {
            height = Math.max(max, 0);
        }
        ViewGroup.LayoutParams params = primary.getLayoutParams();
        params.height = height;
        primary.setLayoutParams(params);
        if (splitViewSlidingListener != null) {
            if (height == 0) {
                splitViewSlidingListener.slidingTop();
            } else if (height == max) {
                splitViewSlidingListener.slidingBottom();
            } else {
                splitViewSlidingListener.slidingOther();
            }
        }
    }
}
