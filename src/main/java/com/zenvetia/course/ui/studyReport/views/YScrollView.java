/*
 * A ScrollView that reports to one listener: each change of scroll position, a bottom-reached
 * signal, and a two-state scroll state driven by touch. The bottom check and the position report
 * both run inside onScrollChanged. Touch events set the state, and only real transitions are
 * passed on, so a long drag yields one TOUCH_SCROLL callback and one IDLE.
 */
package com.zenvetia.course.ui.studyReport.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动位置、滚动状态及滑到底部的 ScrollView
 */
public class YScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    private OnScrollListener onScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;

    public YScrollView(Context context) {
        super(context);
    }

    public YScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the bottom check is skipped as well.
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
        // Example: an 800px view over 2000px of content reports the bottom once t is 1200 or more.
        // It reports again on every further change while it stays there, so the listener can be
        // called repeatedly.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollListener.onBottomArrived();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // After the finger lifts, the state is IDLE even while a fling keeps moving the
                // content; those moves still reach onScrollChanged.
                changeScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        // The superclass still handles every event, so scrolling itself works as in a plain
        // ScrollView.
        return super.onTouchEvent(ev);
    }

    private void changeScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    public interface OnScrollListener {

        /**
         * 滑到底部
         */
        default void onBottomArrived() {
        }

        void onScrollStateChanged(YScrollView view, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
