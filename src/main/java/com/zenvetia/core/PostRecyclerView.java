package com.zenvetia.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list of the module's paged screens. Every scroll of the list is reported to the
 * OnScroll listeners with the first visible row, the number of visible rows, the row count and the
 * scrolled distance, so a screen can load the next page before the end is reached.
 */
public class PostRecyclerView extends PullToRefreshRecyclerView {

    public interface OnScroll {
        void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight);
    }

    private final List<OnScroll> onScrolls = new ArrayList<>();

    public PostRecyclerView(Context context) {
        super(context);
        init();
    }

    public PostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int visible = first < 0 ? 0 : last - first + 1;
                int total = layoutManager.getItemCount();
                int scrollHeight = recyclerView.computeVerticalScrollOffset();
                for (OnScroll onScroll : new ArrayList<>(onScrolls)) {
                    onScroll.onScroll(PostRecyclerView.this, first, visible, total, scrollHeight);
                }
            }
        });
    }

    public void addOnScroll(OnScroll onScroll) {
        if (onScroll != null && !onScrolls.contains(onScroll)) {
            onScrolls.add(onScroll);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
