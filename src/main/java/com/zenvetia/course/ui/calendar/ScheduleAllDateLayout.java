/*
 * A RelativeLayout that takes over mostly vertical drags from its children while selectStatus is
 * true. dispatchTouchEvent stores the raw touch-down point. onInterceptTouchEvent compares each
 * move against that point. onTouchEvent then calls the scroll-back listener once the finger has
 * moved far enough downward.
 */
package com.zenvetia.course.ui.calendar;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.zenvetia.course.R;

public class ScheduleAllDateLayout extends RelativeLayout{
    /**
     * Raw screen coordinates of the last ACTION_DOWN, x then y; both the intercept test and the
     * pull-down check measure distance from here.
     */
    private float[] mDownPosition = new float[2];
    private Context context;
    /**
     * When true, vertical drags are taken away from child views; when false, the parent layout's
     * own interception decides.
     */
    public boolean selectStatus;
    private int mMinDistance;
    private ScheduleAllDateScrollerBackListener listener;

    public void setScrollBackListener(ScheduleAllDateScrollerBackListener listener){
        this.listener = listener;
    }

    public ScheduleAllDateLayout(Context context) {
        this(context,null);
        this.context = context;
    }

    public ScheduleAllDateLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public ScheduleAllDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mMinDistance = getResources().getDimensionPixelSize(R.dimen.calendar_min_distance);
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        boolean intercept;
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float endX = ev.getRawX();
                float endY = ev.getRawY();
                float dx = Math.abs(endX - mDownPosition[0]);
                float dy = Math.abs(endY - mDownPosition[1]);
                // A move counts as vertical once it passes the minimum distance and exceeds twice
                // the horizontal travel. For example, dx 10 and dy 40 against a minimum of 30 is
                // vertical.
                if (dy > mMinDistance && dy > dx * 2) {
                    intercept = selectStatus;
                } else {
                    intercept = super.onInterceptTouchEvent(ev);
                }
                break;
            }
            default: {
                intercept = super.onInterceptTouchEvent(ev);
                break;
            }
        }
        return intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down point is recorded here because dispatchTouchEvent runs before
        // onInterceptTouchEvent, so the later move checks always have a starting point.
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mDownPosition[0]=ev.getRawX();
                mDownPosition[1]=ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (MotionEventCompat.getActionMasked(event)){
            case MotionEvent.ACTION_MOVE:{
                transferEvent(event);
                break;
            }
        }
        // Returning true keeps this view receiving the rest of the gesture, including every move
        // event.
        return true;
    }

    // pulling down more than 150px from the touch-down point scrolls back
    private void transferEvent(MotionEvent event){
        float y = event.getRawY();
            // This fires on each move event past the threshold, not once per gesture, and it
            // requires a listener to have been set.
            if(y - mDownPosition[1] > 150){
                listener.scrollerBack();
            }
    }
}
