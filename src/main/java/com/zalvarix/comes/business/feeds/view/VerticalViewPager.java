/*
 * Makes the horizontal pager vertical in two ways. Each page is moved back by its width and down
 * by its offset in heights. Each touch has its axes swapped, rescaled to the view's size, before
 * the pager reads it.
 */
package com.zalvarix.comes.business.feeds.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose pages move up and down: each page is laid where the horizontal pager would
 * put it and shifted vertically, and a drag is read with its axes swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Cancels the pager's own sideways offset; pages at -1 or beyond are hidden so
                // neighbours do not show through.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
                page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Swapping twice restores the event. At 1080x1920 a touch at (0, 1920) becomes (1080,
            // 0), so an upward drag reads as a leftward one.
            event.setLocation(event.getY() / height * width, event.getX() / width * height);
        }
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Restores the coordinates so that child views get the real touch.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
