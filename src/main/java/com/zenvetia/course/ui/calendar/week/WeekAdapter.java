/*
 * Supplies WeekView pages to a pager over 220 weeks centred on the current week, each page built
 * from the Monday its position stands for. Pages are cached by position until the pager destroys
 * them. Pages are built only in instanceWeekView, so a caller can fetch a page through it and the
 * pager then adds that same instance when it instantiates the position. Each page reports clicks
 * to the owning WeekCalendarView.
 */
package com.zenvetia.course.ui.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.DateTime;

/**
 * The pages of the week pager: the middle page is this week (starting Monday), each page either
 * side one week earlier or later. Built pages are kept by position.
 */
public class WeekAdapter extends PagerAdapter {

    /**
     * Position 110 is this week, so the pages reach 110 weeks back and 109 forward.
     */
    private static final int WEEK_COUNT = 220;

    private final SparseArray<WeekView> mViews = new SparseArray<>();
    private final Context mContext;
    private final TypedArray mArray;
    private final WeekCalendarView mWeekCalendarView;
    private final DateTime mStartDate;

    public WeekAdapter(Context context, TypedArray array, WeekCalendarView weekCalendarView) {
        mContext = context;
        mArray = array;
        mWeekCalendarView = weekCalendarView;
        // In Joda-Time, day-of-week 1 is Monday, so this is midnight at the start of the current
        // week's Monday, the base from which every page is offset.
        mStartDate = new DateTime().withTimeAtStartOfDay().withDayOfWeek(1);
    }

    @Override
    public int getCount() {
        return WEEK_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView weekView = instanceWeekView(position);
        container.addView(weekView);
        return weekView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.remove(position);
    }

    /** The page for this position, built and kept if not built yet. */
    public WeekView instanceWeekView(int position) {
        // A page already built stays in the cache until the pager destroys it, so repeated calls
        // for that position return the same instance.
        WeekView weekView = mViews.get(position);
        if (weekView == null) {
            // Example: position 111 gives next week's Monday, and position 0 gives the Monday 110
            // weeks earlier.
            weekView = new WeekView(mContext, mArray, mStartDate.plusWeeks(position - WEEK_COUNT / 2), mWeekCalendarView);
            weekView.setId(position);
            weekView.setOnWeekClickListener(mWeekCalendarView);
            mViews.put(position, weekView);
        }
        return weekView;
    }

    public SparseArray<WeekView> getViews() {
        return mViews;
    }

    public int getWeekCount() {
        return WEEK_COUNT;
    }
}
