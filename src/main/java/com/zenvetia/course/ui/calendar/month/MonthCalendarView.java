/*
 * Shows a swipeable month calendar as a ViewPager whose MonthView pages are built by MonthAdapter
 * and looked up by page index in its SparseArray. Paging starts on the middle page, the one
 * setTodayToView treats as the current month. Each swipe is logged, then the new page gets the
 * stored class list and its selection is sent to the OnCalendarClickListener. Day taps come back
 * through OnMonthClickListener and update the public select fields.
 */
package com.zenvetia.course.ui.calendar.month;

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
import java.util.Calendar;
import java.util.List;

public class MonthCalendarView extends ViewPager implements OnMonthClickListener{

    private MonthAdapter mMonthAdapter;
    /**
     * selectDay, selectMonth and selectYear hold the date last given to setInitDate or reported by
     * a tap; swiping does not change them.
     */
    public int selectDay;
    public int selectMonth;
    /**
     * Starting at -1 means the first selection is logged as a rightward swipe, since every page
     * index is at least 0.
     */
    private int lastPosition = -1;
    public int selectYear;
    /**
     * Replaced only by a non-null setClassDateList argument, and held by reference rather than
     * copied here.
     */
    private List<ScheduleForYearEntity> entities = new ArrayList<>();
    private Context context;

    public MonthCalendarView(Context context) {
        this(context, null);
        this.context = context;
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
        // The adapter already jumped to the middle page inside initAttrs, before this listener
        // exists, so that jump is neither logged nor reported.
        addOnPageChangeListener(mOnPageChangeListener);
    }

    private OnCalendarClickListener mOnCalendarClickListener;

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initMonthAdapter(context, attributes);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // A lower index means a swipe back, e.g. lastPosition 500 and position 499 logs the
            // left action; equal or higher logs the right one.
            if (lastPosition > position){
                UserActionStatisticUtil.recordAction(context, "pull_leftyueli", "schedulepage");
            } else {
                UserActionStatisticUtil.recordAction(context, "pull_rightyueli", "schedulepage");
            }
            lastPosition = position;
            updateSelectedPage();
        }

        private void updateSelectedPage() {
            // SparseArray.get returns null while the adapter has not yet created the current
            // page's view.
            final MonthView monthView = mMonthAdapter.getViews().get(getCurrentItem());
            if (monthView != null) {
                monthView.setLastSelectMonth(monthView.getSelectYear(), monthView.getSelectMonth(), monthView.getSelectDay(),entities);
                if(mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onPageChange(monthView.getSelectYear(), monthView.getSelectMonth(),
                            monthView.getSelectDay());
                }
            } else {
                // The lookup repeats every 50 ms, with no limit, until the view exists.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSelectedPage();
                    }
                }, 50);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initMonthAdapter(Context context, TypedArray attributes) {
        mMonthAdapter = new MonthAdapter(context, attributes, this);
        setAdapter(mMonthAdapter);
        // Integer division picks the middle page: a count of 1000 starts at 500, and 999 at 499.
        setCurrentItem(mMonthAdapter.getMonthCount() / 2, false);
    }

    /***
     * 设置日历上课日期
     * @param classDateList
     */
    public void setClassDateList(List<ScheduleForYearEntity> classDateList){
        if (classDateList != null){
            entities = classDateList;
            int currentItem = getCurrentItem();
            // Only the current page is refreshed now; other pages get the list through
            // setLastSelectMonth when swiped to.
            MonthView monthView = mMonthAdapter.getViews().get(currentItem);
            if (monthView != null){
                monthView.setInitClassDate(classDateList);
            }
        }
    }

    public MonthView getItemView(){
        return mMonthAdapter.getViews().get(getCurrentItem());
    }

    public void setTodayToView() {
        // Animates back to the middle page; if that page's view does not exist yet, no date is
        // clicked.
        setCurrentItem(mMonthAdapter.getMonthCount() / 2, true);
        MonthView todayView = mMonthAdapter.getViews().get(mMonthAdapter.getMonthCount() / 2);
        if (todayView != null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so January reaches the MonthView as 0.
            todayView.clickThisMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),entities);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        mOnCalendarClickListener = onCalendarClickListener;
    }

    public SparseArray<MonthView> getMonthViews() {
        return mMonthAdapter.getViews();
    }

    public MonthView getCurrentMonthView() {
        return getMonthViews().get(getCurrentItem());
    }

    public void setInitDate(int year, int month, int day) {
        selectDay = day;
        selectMonth = month;
        selectYear = year;
    }

    @Override
    public void onClickThisMonth(int year, int month, int day,ScheduleForYearEntity entity) {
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
        // A warning toast is shown first, then the listener is told through onClickNoDate instead
        // of onClickDate.
        ToastManager.showIcon(context, R.drawable.icon_common_warning, "今日无课哟，去看看其他课程吧~");
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickNoDate(year, month, day,entity);
        }
    }
}
