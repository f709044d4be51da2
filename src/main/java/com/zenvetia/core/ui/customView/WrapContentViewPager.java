/*
 * The pager's height comes from one registered page: onMeasure measures the view stored under
 * currentPosition with unbounded height and then fixes the pager to exactly that height. Views
 * stay in the sparse array until another view is stored under the same position.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager as tall as the page it shows. Pages register their views with setObjectForPosition;
 * resetHeight(position) measures again for the page at that position.
 */
public class WrapContentViewPager extends ViewPager {

    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentPosition;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * requestLayout runs onMeasure again, now with the page at this position.
     */
    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(currentPosition);
        // With no view registered for the position, the parent's height spec is used unchanged.
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
