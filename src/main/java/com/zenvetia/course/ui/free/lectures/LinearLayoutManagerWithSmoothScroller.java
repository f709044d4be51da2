/*
 * Makes RecyclerView.smoothScrollToPosition bring the target item to the top edge rather than just
 * into view. It does this by replacing the inherited smooth scroll with a LinearSmoothScroller
 * whose vertical snap preference is SNAP_TO_START.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动时把目标项停在列表顶部，点分栏标签时该栏标题滚到最上面。
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Builds a new scroller for every call; the state argument is not used.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // startSmoothScroll stops any smooth scroll already running before this one starts.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
