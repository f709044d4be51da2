/*
 * Shows a swipeable week calendar as a ViewPager whose WeekView pages come from WeekAdapter and
 * are looked up by index in its SparseArray. Paging starts on the middle week. Each swipe is
 * logged, the listener is told the new page's selected date, and the page then gets the stored
 * class list. Day taps arrive through OnWeekClickListener, update the public select fields and are
 * passed on, with a warning toast for no-data days.
 */
package com.zenvetia.course.ui.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ScheduleForYearEntity;
import com.zenvetia.course.ui.calendar.OnCalendarClickListener;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendarView extends ViewPager implements OnWeekClickListener {

    private WeekAdapter mWeekAdapter;
    /**
     * Set only by setInitDate and the two tap callbacks, never by swiping.
     */
    public int selectDay;
    public int selectMonth;
    /**
     * Replaced only by a non-null setClassDateList argument, and held by reference rather than
     * copied here.
     */
    private List<ScheduleForYearEntity> entities = new ArrayList<>();
    /**
     * Starting at -1 makes the first selection count as a swipe to the next week, since page
     * indices are at least 0.
     */
    private int lastPosition = -1;
    public int selectYear;
    private Context context;

    public WeekCalendarView(Context context) {
        this(context, null);
        this.context = context;
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
        // The adapter's jump to the middle page happened before this listener was added, so it is
        // neither logged nor reported.
        addOnPageChangeListener(mOnPageChangeListener);
    }

    private OnCalendarClickListener mOnCalendarClickListener;

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WeekCalendarView);
        initWeekAdapter(context, attributes);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // A lower index means the previous week, e.g. 500 to 499; equal or higher indices log
            // the next-week action.
            if (lastPosition > position){
                //周历上一周
                UserActionStatisticUtil.recordAction(context, "pull_leftrili", "schedulepage");
            } else {
                //周历下一周
                UserActionStatisticUtil.recordAction(context, "pull_rightrili", "schedulepage");
            }
            lastPosition = position;
            updateSelectedPage(position);
        }

        private void updateSelectedPage(final int position) {
            // Uses the selected position passed in, which the retry keeps; SparseArray.get gives
            // null while that view is not yet created.
            WeekView weekView = mWeekAdapter.getViews().get(position);
            if (weekView != null) {
                // The listener hears the page change before the WeekView re-applies its selection
                // with the class list.
                if(mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onPageChange(weekView.getSelectYear(), weekView.getSelectMonth(),
                            weekView.getSelectDay());
                }
                weekView.setLastSelect(weekView.getSelectYear(),weekView.getSelectMonth(),weekView.getSelectDay(),entities);
            } else {
                // Retries every 50 ms, with no limit, until the view for that position exists.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSelectedPage(position);
                    }
                }, 50);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initWeekAdapter(Context context, TypedArray attributes) {
        mWeekAdapter = new WeekAdapter(context, attributes, this);
        setAdapter(mWeekAdapter);
        // Integer division picks the middle week: a count of 1000 starts at 500, and 999 at 499.
        setCurrentItem(mWeekAdapter.getWeekCount() / 2, false);
    }

    /**
     * 设置日历上课日期
     * @param classDateList
     */
    public void setClassDateList(List<ScheduleForYearEntity> classDateList){
        // A null list is ignored and the stored entities stay in use.
        if (classDateList != null){
            entities = classDateList;
            // Only the current week is refreshed; other pages get the list through setLastSelect
            // when selected.
            WeekView weekView = mWeekAdapter.getViews().get(getCurrentItem());
            if (weekView != null){
                weekView.setInitClassDate(classDateList);
            }
        }
    }
    public WeekView getItemView(){
        return mWeekAdapter.getViews().get(getCurrentItem());
    }

    public void setInitDate(int year, int month, int day) {
        selectDay = day;
        selectMonth = month;
        selectYear = year;
    }

    @Override
    public void onClickDate(int year, int month, int day,ScheduleForYearEntity entity) {
        selectDay = day;
        selectMonth = month;
        selectYear = year;
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(year, month, day,entity);
        }
    }

    @Override
    public void onClickNoDataSelect(int year, int month, int day,ScheduleForYearEntity entity) {
        selectDay = day;
        selectMonth = month;
        selectYear = year;
        // Warns the user before handing the tap to the listener's onClickNoDate.
        ToastManager.showIcon(context, R.drawable.icon_common_warning, "今日无课哟，去看看其他课程吧~");
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickNoDate(year, month, day,entity);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        mOnCalendarClickListener = onCalendarClickListener;
    }

    public SparseArray<WeekView> getWeekViews() {
        return mWeekAdapter.getViews();
    }

    public WeekAdapter getWeekAdapter() {
        return mWeekAdapter;
    }

    public WeekView getCurrentWeekView() {
        // Returns null while the current page's view has not been created.
        return getWeekViews().get(getCurrentItem());
    }
}
