/*
 * Scroll container whose height is capped at three quarters of its width. A listener decides
 * whether to intercept touches, and scrollEnabled controls whether this view scrolls at all. On
 * finger-up a movement under 8 px counts as a click, which goes to this view and its parent. A
 * longer movement starts ScrollHandler polling, which compares getScrollY with lastScrollY every
 * 20 ms and calls stopListener when the value stops changing.
 */
package com.zalrerex.whiteboard.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

/**
 * ClassicName: InterceptScrollView
 * SuperClass: ScrollView
 * Function: 滚动视图，视图高宽比3:4
 */
public final class InterceptScrollView extends ScrollView {
    /**
     * Last scroll offset recorded by ScrollHandler; package-private so the handler can read and
     * update it.
     */
    int lastScrollY = 0;
    private float downX, downY;
    private boolean scrollEnabled;
    private InterceptTouchListener listener;
    ScrollStopListener stopListener;

    public InterceptScrollView(@NonNull Context context) {
        super(context);
    }

    public void setIsScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * 设置，是否需要接管屏幕滑动
     *
     * @param listener
     */
    public void setOnInterceptTouchEventListener(InterceptTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 由监听决定是否拦截触摸事件，未设置监听时一律拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener every event is intercepted, so children receive no touches; DrawView
        // can still turn this off during a stroke by calling requestDisallowInterceptTouchEvent.
        if (listener == null) {
            return true;
        }
        return listener.onInterceptTouchEvent2(ev, scrollEnabled);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 1080 gives 810: if 900 px are offered the height is forced to exactly
        // 810, while an offer of 700 leaves the original spec in place.
        int h = width * 3 / 4;
        if (h < height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        //重新计算控件的宽、高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //让子控件即便发生了一些微小的滑动，也将其当做点击事件
        if (!scrollEnabled) {
            // Returning false when scrolling is off declines the touch, so this view neither
            // scrolls nor handles the click.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //按下的时候记录坐标
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                //抬起的时候获取坐标,判断手指是否滑动超过8个像素,没有的话算点击事件
                float moveX = Math.abs(downX - ev.getX());
                float moveY = Math.abs(downY - ev.getY());
                // Both axes must move less than 8 px for the touch to count as a tap rather than a
                // scroll.
                if (moveX < 8 && moveY < 8) {
                    if (isFocusable() && isFocusableInTouchMode() && !isFocused()) {
                        requestFocus();
                    }
                    performClick();
                    //同时将点击事件传给父布局
                    ViewGroup p = (ViewGroup) getParent();
                    if (p != null) {
                        p.performClick();
                    }
                } else {
                    //滚动停止检测发起
                    if (scrollHandler != null) {
                        // Code 111 is the message ScrollHandler polls on; the first check usually
                        // sees an offset different from lastScrollY and schedules the next one.
                        scrollHandler.sendEmptyMessage(111);
                    }
                }
                break;
            default:
                break;
        }
        // Always passes the event to ScrollView, so taps and scrolls are handled there as well.
        return super.onTouchEvent(ev);
    }

    /**
     * Created as the field initializer runs; the no-argument Handler constructor binds it to the
     * Looper of the thread that builds the view.
     */
    Handler scrollHandler = new ScrollHandler(this);

    /**
     * 滚动停止检测监听
     */
    public interface ScrollStopListener {
        void onScrollStop();
    }

    public void setOnScrollStopListener(ScrollStopListener listener) {
        stopListener = listener;
    }

    /**
     * 滑动接管方法
     */
    public interface InterceptTouchListener {
        boolean onInterceptTouchEvent2(MotionEvent ev, boolean enable);
    }
}
