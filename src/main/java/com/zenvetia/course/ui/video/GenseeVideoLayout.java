/*
 * Makes a floating video frame draggable: onInterceptTouchEvent claims every gesture except those
 * starting in a 20dp top-left square and records the raw start point, then onTouchEvent moves the
 * view by the raw finger delta. Vertical movement is clamped so the top never goes above maxHight.
 * While isSmallViewVisible is set the layout declines touches, and a press is reported through
 * VideoLayoutCallBack.onclickDown.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zenvetia.core.utils.Utils;

public class GenseeVideoLayout extends FrameLayout {

    private Context context;
    private float lastX;
    private float lastY;
    private float maxHight;
    private boolean isSmallViewVisible = false;
    private VideoLayoutCallBack callBack;

    public GenseeVideoLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public GenseeVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public GenseeVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = true;
        float x = event.getX();
        float y = event.getY();
        // Raw screen coordinates are stored because the view itself moves during a drag;
        // view-relative coordinates would shift with it and distort the deltas computed in
        // onTouchEvent.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // touches in the top-left corner are passed on to the children
        float w = Utils.dip2px(getContext(), 20);
        if (x <= w && y <= w) {
            result = false;
        }
        return result;
    }

    public void setMaxHight(float hight) {
        maxHight = hight;
    }

    public void setSmallViewVisible(boolean status) {
        isSmallViewVisible = status;
    }

    public void setCallBack(VideoLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSmallViewVisible) {
            return false;
        }
        boolean result = true;
        float nextX = event.getRawX();
        float nextY = event.getRawY();
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (callBack != null) {
                    callBack.onclickDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = nextX - lastX;
                float dy = nextY - lastY;
                setX(getX() + dx);
                // For example, with maxHight 100, getY 110 and a 20px upward move, 110 - 20 = 90
                // is below 100, so the view is pinned at 100.
                if (getY() + dy < maxHight) {
                    setY(maxHight);
                } else {
                    setY(getY() + dy);
                }
                break;
            // The zeroed values become lastX and lastY below, but the next ACTION_DOWN overwrites
            // them with its own raw point before any move is measured.
            case MotionEvent.ACTION_UP:
                nextX = 0;
                nextY = 0;
                break;
        }
        lastX = nextX;
        lastY = nextY;
        return result;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }
}
