/*
 * Lets the user drag a bar up and down by changing its top margin inside a RelativeLayout, kept
 * between 0 and the given maximum. A press records the start point, and movement counts as a drag
 * only after it passes the system touch slop. A touch released without dragging snaps the bar to
 * one of two heights. The bar's layout params must be RelativeLayout.LayoutParams, or the casts
 * fail.
 */
package com.zalvarix.comes.question.base.questionpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.zalvarix.comes.utils.DeviceUtils;

public class SubRecyclerBarMoveListener implements View.OnTouchListener {

    /**
     * Largest allowed top margin; also the height the bar snaps to after a tap while it is at or
     * above the dp2px(300) offset.
     */
    private int MAX_TOP;//最大的y值
    private View bar;
    private float downY;
    private int marginTop;
    private boolean isMove;
    private Context context;

    public SubRecyclerBarMoveListener(Context context, View view, int maxTop) {
        this.context = context;
        bar = view;
        MAX_TOP = maxTop;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (context != null)
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    marginTop = ((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin;
                    isMove = false;
                    // Returning true on press is what keeps the later move and release events
                    // coming to this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!isMove) {
                        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                        if (Math.abs(downY - event.getRawY()) >= slop) {
                            isMove = true;
                        }
                    }
                    moveBar(event);
                    // Returns false until the drag passes the slop, so small finger movements are
                    // not treated as a drag.
                    return isMove;
                case MotionEvent.ACTION_UP:
                    moveBar(event);
                    // A tap with no drag snaps the bar: if its margin is larger than dp2px(300) it
                    // moves to dp2px(300), and otherwise it moves to MAX_TOP.
                    if (!isMove) {
                        if (((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin > DeviceUtils.dp2px(context, 300)) {
                            RelativeLayout.LayoutParams paramsEnd = (RelativeLayout.LayoutParams) bar.getLayoutParams();
                            paramsEnd.setMargins(0, DeviceUtils.dp2px(context, 300), 0, 0);
                            bar.setLayoutParams(paramsEnd);
                        } else {
                            RelativeLayout.LayoutParams paramsEnd = (RelativeLayout.LayoutParams) bar.getLayoutParams();
                            paramsEnd.setMargins(0, MAX_TOP, 0, 0);
                            bar.setLayoutParams(paramsEnd);
                        }
                    }
                    return isMove;
            }
        // Returns false for every event when context is null, and for any action other than press,
        // move or release.
        return false;
    }


    private void moveBar(MotionEvent event) {
        if (isMove) {
            // The new margin is the start margin plus the finger's vertical travel; for example, a
            // start margin of 100, a press at 500 and a finger at 560 give 160, which becomes 150
            // if MAX_TOP is 150.
            int top = (int) (marginTop - downY + event.getRawY());
            if (top < 0) top = 0;
            else if (top > MAX_TOP) top = MAX_TOP;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
            params.setMargins(0, top, 0, 0);
            bar.setLayoutParams(params);
        }
    }
}
