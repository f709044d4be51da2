package com.zenvetia.course.ui.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvetia.core.greendao.dao.ClassDateEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.CalendarUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ScheduleForYearEntity;
import com.zenvetia.course.ui.calendar.OnCalendarChangeMonthOrWeekListener;
import com.zenvetia.course.ui.calendar.OnCalendarClickListener;
import com.zenvetia.course.ui.calendar.ScheduleWeekBarViewListener;
import com.zenvetia.course.ui.calendar.month.MonthCalendarView;
import com.zenvetia.course.ui.calendar.week.WeekCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The schedule's calendar: the month (or, folded, the week) of days with classes marked, over the
 * list of the lessons. A pull up folds the month to the picked day's week and then opens the list
 * of all dates; a pull down opens the week to its month and then shows the year list. Months are
 * counted from 0, as Calendar does.
 */
public class ScheduleLayout extends LinearLayout {

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private final MonthCalendarView monthCalendar;
    private final WeekCalendarView weekCalendar;
    private final ListView scheduleList;
    private final int pullDistance;

    private OnCalendarClickListener onCalendarClickListener;
    private ScheduleWeekBarViewListener weekBarListener;
    private OnCalendarChangeMonthOrWeekListener monthOrWeekListener;
    private List<ScheduleForYearEntity> classDates = new ArrayList<>();
    private boolean weekShown;
    /** While true (the year list is up) pulls leave the calendar as it is. */
    private boolean mIsScrolling;
    /** Whether a pull up on the folded week may open the list of all dates. */
    private boolean isScrolling = true;
    private boolean todayPicked;
    private float downX;
    private float downY;
    private boolean pulled;
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        pullDistance = (int) (48 * density);
        monthCalendar = new MonthCalendarView(context);
        weekCalendar = new WeekCalendarView(context);
        scheduleList = new ListView(context);
        addView(monthCalendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (6 * 48 * density)));
        addView(weekCalendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        addView(scheduleList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        weekCalendar.setVisibility(GONE);
        Calendar today = Calendar.getInstance();
        selectYear = today.get(Calendar.YEAR);
        selectMonth = today.get(Calendar.MONTH);
        selectDay = today.get(Calendar.DAY_OF_MONTH);
        monthCalendar.setOnCalendarClickListener(new Picked(true));
        weekCalendar.setOnCalendarClickListener(new Picked(false));
    }

    /** Passes a day picked (or a page turned) in one calendar on, after moving the other to it. */
    private class Picked implements OnCalendarClickListener {
        private final boolean fromMonth;

        Picked(boolean fromMonth) {
            this.fromMonth = fromMonth;
        }

        @Override
        public void onClickDate(int year, int month, int day, ScheduleForYearEntity ysf) {
            if (onCalendarClickListener != null) {
                onCalendarClickListener.onClickDate(year, month, day, ysf);
            }
            follow(year, month, day);
        }

        @Override
        public void onClickNoDate(int year, int month, int day, ScheduleForYearEntity ysf) {
            if (onCalendarClickListener != null) {
                onCalendarClickListener.onClickNoDate(year, month, day, ysf);
            }
            follow(year, month, day);
        }

        @Override
        public void onPageChange(int year, int month, int day) {
            if (onCalendarClickListener != null) {
                onCalendarClickListener.onPageChange(year, month, day);
            }
        }

        /** Run after the listener has the new day, as turning the other calendar's page asks for the month. */
        private void follow(int year, int month, int day) {
            if (fromMonth) {
                weekCalendar.setCurrentItem(weekCalendar.getCurrentItem()
                        + CalendarUtils.getWeeksAgo(selectYear, selectMonth, selectDay, year, month, day), false);
                weekCalendar.setInitDate(year, month, day);
            } else {
                monthCalendar.setCurrentItem(monthCalendar.getCurrentItem()
                        + CalendarUtils.getMonthsAgo(selectYear, selectMonth, year, month), false);
                monthCalendar.setInitDate(year, month, day);
            }
            selectYear = year;
            selectMonth = month;
            selectDay = day;
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setWeekBarListener(ScheduleWeekBarViewListener listener) {
        weekBarListener = listener;
    }

    public void setOnCalendarChangeMonthOrWeekListener(OnCalendarChangeMonthOrWeekListener listener) {
        monthOrWeekListener = listener;
    }

    /** Marks the days with classes; the first time, today is picked and its month asked for. */
    public void setClassDateEntityList(List<ClassDateEntity> entities) {
        classDates = new ArrayList<>();
        if (entities != null) {
            for (ClassDateEntity entity : entities) {
                if (entity != null && entity.getClassDate() != null) {
                    ScheduleForYearEntity date = new ScheduleForYearEntity();
                    date.setDate(DAY.format(entity.getClassDate()));
                    date.setFlag(1);
                    classDates.add(date);
                }
            }
        }
        monthCalendar.setClassDateList(classDates);
        weekCalendar.setClassDateList(classDates);
        if (!todayPicked) {
            todayPicked = true;
            setGotoToday();
        }
    }

    public ListView getSchedulerRecyclerView() {
        return scheduleList;
    }

    /** The lessons listed under the calendar; the list is hidden while there are none. */
    public void setCourseEntityList(List<CourseEntity> courses) {
        scheduleList.setVisibility(courses == null || courses.isEmpty() ? GONE : VISIBLE);
    }

    /** Picks today in both calendars and asks for its month. */
    public void setGotoToday() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        jumpTo(year, month, day);
    }

    /**
     * Picks the day and turns both calendars to it. The listener hears of the day first, so that the
     * month a page turn asks for is already the new one; then it is asked for that month itself.
     */
    private void jumpTo(int year, int month, int day) {
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onClickDate(year, month, day, classDateOf(year, month, day));
        }
        monthCalendar.setCurrentItem(monthCalendar.getCurrentItem() + CalendarUtils.getMonthsAgo(selectYear, selectMonth, year, month), false);
        weekCalendar.setCurrentItem(weekCalendar.getCurrentItem()
                + CalendarUtils.getWeeksAgo(selectYear, selectMonth, selectDay, year, month, day), false);
        monthCalendar.setInitDate(year, month, day);
        weekCalendar.setInitDate(year, month, day);
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onPageChange(year, month, day);
        }
    }

    private ScheduleForYearEntity classDateOf(int year, int month, int day) {
        String wanted = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
        for (ScheduleForYearEntity date : classDates) {
            if (wanted.equals(date.getDate())) {
                return date;
            }
        }
        return null;
    }

    public void setmIsScrolling(boolean mIsScrolling) {
        this.mIsScrolling = mIsScrolling;
    }

    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    /** Opens the month picked in the year list: the month calendar on its first day, the bar shown. */
    public void selectDate(int year, int month, int selectDateHeight, int barHeight) {
        showWeek(false);
        mIsScrolling = false;
        setVisibility(VISIBLE);
        if (weekBarListener != null) {
            weekBarListener.setBarVisible(true);
        }
        jumpTo(year, month, 1);
    }

    /** Shows the year list in place of the bar. */
    public void setYearVisible() {
        mIsScrolling = true;
        if (weekBarListener != null) {
            weekBarListener.setBarVisible(false);
            weekBarListener.setYearVisible(true);
        }
    }

    private void showWeek(boolean week) {
        weekShown = week;
        monthCalendar.setVisibility(week ? GONE : VISIBLE);
        weekCalendar.setVisibility(week ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                pulled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // a mostly vertical pull, not a page turn; the list keeps its own scrolling once below its top
                boolean listAtTop = scheduleList.getChildCount() == 0 || scheduleList.getFirstVisiblePosition() == 0
                        && scheduleList.getChildAt(0).getTop() >= 0;
                return !mIsScrolling && Math.abs(dy) > pullDistance / 4 && Math.abs(dy) > 2 * Math.abs(ev.getRawX() - downX)
                        && (dy < 0 || listAtTop);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && !mIsScrolling) {
            float dy = event.getRawY() - downY;
            if (dy < -pullDistance) {
                pulled = true;
                pullUp();
            } else if (dy > pullDistance) {
                pulled = true;
                pullDown();
            }
        }
        return true;
    }

    private void pullUp() {
        if (!weekShown) {
            showWeek(true);
            if (monthOrWeekListener != null) {
                monthOrWeekListener.selectWeek();
            }
        } else if (isScrolling && weekBarListener != null) {
            isScrolling = false;
            weekBarListener.setBarVisible(false);
            weekBarListener.setAllCourseDateVisible();
        }
    }

    private void pullDown() {
        if (weekShown) {
            showWeek(false);
            if (monthOrWeekListener != null) {
                monthOrWeekListener.selectMonth();
            }
        } else {
            setYearVisible();
        }
    }
}
