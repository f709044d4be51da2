/*
 * A ListView for download rows that can hold off layout passes while scrolling and routes touches
 * to rows showing a right-hand button. On each ACTION_DOWN it looks for the touched
 * DownloadingResourceItemView row. A touch on that row's button makes the row the block view,
 * which then receives the whole gesture; a touch elsewhere closes open buttons. The block view can
 * also be set from outside through setBlockTouchEventView.
 */
package com.zenvetia.course.ui.Download;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DownloadingListView extends ListView {
    private boolean isScrolling = false;
    private View blockView;

    @Override
    public void requestLayout() {
        // While isScrolling is true, layout requests are dropped rather than deferred, so a later
        // request is needed to catch up.
        if (!isScrolling){
            super.requestLayout();
        }
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public DownloadingListView(Context context) {
        super(context);
    }

    public DownloadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("DownloadingListView","DownloadingListView dispatchTouchEvent 111" );
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            int first = 0;
            int last = this.getChildCount() - 1;
            // Only the visible children are scanned; rows passed before the touched one have their
            // button hidden.
            for (int i = first; i <= last; i++) {
                if (getChildAt(i) instanceof DownloadingResourceItemView) {
                    DownloadingResourceItemView itemView = (DownloadingResourceItemView) getChildAt(i);
                    if (itemView.isTouchInViewArea(ev)) {
                        if (itemView.isTouchInRightButtonArea(ev)) {
                            blockView = itemView;
                            return itemView.dispatchTouchEvent(ev);
                        }else {
                            boolean result = itemView.vanishRightButton();
                            if (result) {
                                // Returning false on ACTION_DOWN means the list gets no further
                                // events of this gesture, so a tap that only closes a button
                                // neither clicks nor scrolls.
                                return false;
                            } else {
                                // No button was open on the touched row, so normal list dispatch
                                // handles the touch.
                                break;
                            }
                        }

                    }else {
                        itemView.vanishRightButton();
                    }
                }
            }
        }
        Log.i("DownloadingListView","DownloadingListView dispatchTouchEvent 222" );
        boolean result;
        if (blockView != null) {
            result = blockView.dispatchTouchEvent(ev);
            // UP or CANCEL ends the gesture, so the next gesture goes back to normal list
            // dispatch.
            if (action == MotionEvent.ACTION_CANCEL ||
                    action == MotionEvent.ACTION_UP) {
                blockView = null;
            }
        }else {
            Log.i("DownloadingListView","DownloadingListView dispatchTouchEvent 333" );
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    public void setBlockTouchEventView(View v) {
        blockView = v;
    }
}
