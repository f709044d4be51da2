/*
 * A Button that remembers where a touch went down and, when a gesture that included a move ends in
 * ACTION_CANCEL close to that point, performs its own click. Both touch overrides pass the event
 * to Button's onTouchEvent, log the action with that result, and return the result unchanged.
 * touchSlop, from the system ViewConfiguration, sets how far the finger may travel and still count
 * as a click.
 */
package com.zenvetia.course.ui.Download;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;

public class DownloadDeleteButton extends Button{

    /**
     * Position of the last ACTION_DOWN in view coordinates; reset to 0 when the gesture ends in up
     * or cancel.
     */
    private float startX, startY;
    private Context context;
    /**
     * Density-scaled slop in pixels; isTouchClick uses it as the radius around the down point.
     */
    private int touchSlop;
    // true:DownloadDeleteButton滑动的时候手指没有抬起
    private boolean hasActionMoveCalled = false;

    public DownloadDeleteButton(Context context){
        this(context, null);
    }

    public DownloadDeleteButton(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public DownloadDeleteButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        boolean isAlwaysFinish = super.onTouchEvent(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Log.e("touchlog", "DownloadDeleteButton onTouchEvent ACTION_DOWN:"+isAlwaysFinish);
                break;
            }
            case MotionEvent.ACTION_UP:
                Log.e("touchlog", "DownloadDeleteButton onTouchEvent ACTION_UP:"+isAlwaysFinish);
                break;
            case MotionEvent.ACTION_MOVE:

                Log.e("touchlog", "DownloadDeleteButton onTouchEvent ACTION_MOVE:"+isAlwaysFinish);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("touchlog", "DownloadDeleteButton onTouchEvent ACTION_CANCEL:"+isAlwaysFinish);
                break;
        }
        return isAlwaysFinish;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        // The event goes to Button's onTouchEvent here, so the button's own press and click
        // handling runs on every dispatched event and decides the return value.
        boolean isAlwaysFinish = super.onTouchEvent(event);
        switch (action){
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                Log.e("touchlog", "DownloadDeleteButton dispatchTouchEvent ACTION_DOWN:" + isAlwaysFinish);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 判断按钮是否被点击
                if(hasActionMoveCalled){
                    hasActionMoveCalled = false;
                    // A cancel that ends within touchSlop of the down point still counts as a
                    // click; an ACTION_UP after a move performs no extra click here.
                    if(action == MotionEvent.ACTION_CANCEL && isTouchClick(event))
                        performClick();
                }
                startY = startX = 0;
                Log.e("touchlog", "DownloadDeleteButton dispatchTouchEvent ACTION_CANCEL:" + isAlwaysFinish);
                break;
            }
            case MotionEvent.ACTION_MOVE:

                hasActionMoveCalled = true;

                Log.e("touchlog", "DownloadDeleteButton dispatchTouchEvent ACTION_MOVE:" + isAlwaysFinish);
                break;
        }
        return isAlwaysFinish;
    }

    // 判断是否为按钮的点击事件,原理：计算手指移动的距离,这里是半径
    private boolean isTouchClick(MotionEvent event){
        // Squared distances avoid a square root: with touchSlop 8, a move of (3,4) gives 25 ≤ 64,
        // a click, while (6,6) gives 72 > 64, not one.
        return Math.pow(startX - event.getX(), 2) + Math.pow(startY - event.getY(), 2) <= Math.pow(touchSlop, 2);
    }

}
