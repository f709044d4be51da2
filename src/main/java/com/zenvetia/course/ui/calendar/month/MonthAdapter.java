/*
 * Supplies MonthView pages to a pager over a fixed span of 48 months centred on the current month.
 * Each page is built from the month its position stands for and cached in a SparseArray until the
 * pager destroys it. Each page gets the owning MonthCalendarView both as its calendar and as its
 * click listener. getViews exposes the cache so the calendar can reach the pages that are still
 * alive.
 */
package com.zenvetia.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * The pages of the month pager: the middle page is this month, each page either side one month
 * earlier or later. Built pages are kept by position.
 */
public class MonthAdapter extends PagerAdapter {

    /**
     * Position 24 (MONTH_COUNT / 2) is this month, so the pages reach 24 months back and 23
     * forward.
     */
    private static final int MONTH_COUNT = 48;

    private final SparseArray<MonthView> mViews = new SparseArray<>();
    private final Context mContext;
    private final TypedArray mArray;
    private final MonthCalendarView mMonthCalendarView;

    public MonthAdapter(Context context, TypedArray array, MonthCalendarView monthCalendarView) {
        mContext = context;
        mArray = array;
        mMonthCalendarView = monthCalendarView;
    }

    @Override
    public int getCount() {
        return MONTH_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView monthView = mViews.get(position);
        if (monthView == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // The page's month is this month shifted by the page's distance from the middle:
            // position 25 gives next month, position 0 gives 24 months earlier. Day 1 is set
            // first, so only the year and month matter.
            calendar.add(Calendar.MONTH, position - MONTH_COUNT / 2);
            monthView = new MonthView(mContext, mArray, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), mMonthCalendarView);
            monthView.setId(position);
            monthView.setOnMonthClickListener(mMonthCalendarView);
            mViews.put(position, monthView);
        }
        container.addView(monthView);
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the page from the cache means a position visited again later gets a newly built
        // MonthView.
        mViews.remove(position);
    }

    public SparseArray<MonthView> getViews() {
        return mViews;
    }

    public int getMonthCount() {
        return MONTH_COUNT;
    }
}
