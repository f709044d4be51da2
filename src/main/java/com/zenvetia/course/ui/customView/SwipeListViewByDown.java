/*
 * A ListView that turns an attached SwipeRefreshLayout on only while the first visible row is
 * position 0, and off otherwise. Until setRefreshLayout is called, scroll events change nothing.
 */
package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class SwipeListViewByDown extends ListView {

    private SwipeRefreshLayout layout;

    public SwipeListViewByDown(Context context) {
        this(context, null);
    }

    public SwipeListViewByDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListViewByDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A ListView keeps one scroll listener, so calling setOnScrollListener elsewhere replaces
        // this one and stops the toggling.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if(layout != null){
                    // Position 0 counts as first even when it is partly scrolled out of view.
                    if (firstVisibleItem == 0){
                        layout.setEnabled(true);
                    }
                    else {
                        layout.setEnabled(false);
                    }
                }
            }
        });
    }

    public void setRefreshLayout(SwipeRefreshLayout layout){
        this.layout = layout;
    }
}
