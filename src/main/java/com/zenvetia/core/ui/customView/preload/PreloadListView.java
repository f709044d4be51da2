/*
 * A pull-to-refresh list that fans its single scroll listener out to any number of registered
 * callbacks. With each scroll event it reports an estimated pixel offset from the top of the list.
 * The offset comes from records of each position's height and top, taken whenever that position is
 * the first visible row, and summed by getScrollHeight. Records are only taken while at least one
 * OnScroll callback is registered.
 */
package com.zenvetia.core.ui.customView.preload;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PreloadListView extends PullToRefreshListView {

    private final String TAG = this.getClass().getSimpleName();

    private Context context;

    /**
     * Keyed by adapter position. An entry holds the height and top the row had when last seen as
     * the first visible row; rows never seen that way have no entry.
     */
    private SparseArray<ItemRecod> recordSp = new SparseArray<>(0);
    private int mCurrentfirstVisibleItem = 0;
    private List<OnScrollStateChanged> OnScrollStateChangedList;
    private List<OnScroll> OnScrollList;


    static class ItemRecod {
        int height = 0;
        int top = 0;
    }

    public PreloadListView(Context context) {
        super(context);
        OnScrollStateChangedList = new ArrayList<>();
        OnScrollList = new ArrayList<>();
        init(context);
    }

    public PreloadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnScrollStateChangedList = new ArrayList<>();
        OnScrollList = new ArrayList<>();
        init(context);
    }

    public PreloadListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        OnScrollStateChangedList = new ArrayList<>();
        OnScrollList = new ArrayList<>();
        init(context);
    }

    public PreloadListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        OnScrollStateChangedList = new ArrayList<>();
        OnScrollList = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Takes the list's one scroll-listener slot and forwards its events to the two callback
        // lists.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (OnScrollStateChangedList != null && (OnScrollStateChangedList.size() >= 1)) {
                    for (OnScrollStateChanged on : OnScrollStateChangedList) {
                        if (on != null) {
                            on.onScrollStateChanged(view, scrollState);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // With no OnScroll callbacks, nothing is recorded, so rows scrolled past earlier
                // count as 0 once a callback is added.
                if (OnScrollList != null && !(OnScrollList.size() < 1)) {

                    int scrollHeight = 0;

                    mCurrentfirstVisibleItem = firstVisibleItem;

                    View firstView = view.getChildAt(0);

                    if (null != firstView) {
                        ItemRecod itemRecord = recordSp.get(firstVisibleItem);
                        if (null == itemRecord) {
                            itemRecord = new ItemRecod();
                        }
                        itemRecord.height = firstView.getHeight();
                        itemRecord.top = firstView.getTop();
                        recordSp.append(firstVisibleItem, itemRecord);

                        // scrollHeight stays 0 when the list has no child views.
                        scrollHeight = getScrollHeight();

                        Log.e(TAG, "scrollHeight: " + scrollHeight);
                    }

                    for (OnScroll on : OnScrollList) {
                        if (on != null) {
                            on.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, scrollHeight);
                        }
                    }
                }

            }

        });

    }


    public interface OnScrollStateChanged {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }


    public interface OnScroll {
        void onScroll(AbsListView view, int firstVisibleItem,
                      int visibleItemCount, int totalItemCount, int scrollHeight);
    }


    public void addOnScrollStateChanged(OnScrollStateChanged on) {
        // Null and already-registered callbacks are ignored, so each is invoked once per event.
        if (null != on && !OnScrollStateChangedList.contains(on)) {
            OnScrollStateChangedList.add(on);
        }
    }


    public void addOnScroll(OnScroll on) {
        if (null != on && !OnScrollList.contains(on)) {
            OnScrollList.add(on);
        }
    }


    /**
     * Adds the recorded heights of all rows above the first visible one and subtracts that row's
     * top, which is zero or negative once it is partly scrolled off. For example, rows 0 and 1
     * recorded at 100 and 120px, with row 2 first visible at top -30, give 220 - (-30) = 250. Rows
     * without a record add 0.
     */
    public int getScrollHeight() {
        int height = 0;

        for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
            ItemRecod itemRecod = recordSp.get(i);
            height += (null != itemRecod ? itemRecod.height : 0);
        }

        ItemRecod itemRecod = recordSp.get(mCurrentfirstVisibleItem);
        if (null == itemRecod) {
            itemRecod = new ItemRecod();
        }

        return height - itemRecod.top;
    }

}
