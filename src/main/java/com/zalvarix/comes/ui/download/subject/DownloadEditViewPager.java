/*
 * A ViewPager whose swiping can be turned off. While setScroll(false) is in effect, it never takes
 * touches from its children and swallows its own touch events, so pages change only from code such
 * as setCurrentItem.
 */
package com.zalvarix.comes.ui.download.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class DownloadEditViewPager extends ViewPager {
    private boolean isScroll = true;

    public DownloadEditViewPager(@NonNull Context context) {
        super( context );
    }

    public DownloadEditViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isScroll)
            return super.onInterceptTouchEvent( event );
        else
            return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event without passing it to ViewPager, which is what stops
        // the drag; returning false would instead hand the touch back up to parent views.
        if (isScroll)
            return super.onTouchEvent( event );
        else
            return true;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
