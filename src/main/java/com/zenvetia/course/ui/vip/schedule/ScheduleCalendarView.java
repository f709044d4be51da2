/*
 * Draws a paged calendar of 13 months, six before and six after the current month, each page a
 * grid of day cells styled for selection, today and weekends, with a marker on course days. The
 * hosting context must implement CalendarListener. Tapping a day stores it as the shared
 * selectedDate, reports either dateSelected or noDateSelected, and rebuilds every page.
 * setClassDateSet swaps the course days and triggers the same rebuild. Both the pager and each
 * month page reuse one Calendar instance and reset it with setTime before every calculation.
 */
package com.zenvetia.course.ui.vip.schedule;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ScheduleCalendarView extends LinearLayout {

    private static final String TAG = ScheduleCalendarView.class.getSimpleName();

    /**
     * Used both for the page title and, in doesContainToday, as a year-and-month key for comparing
     * two dates.
     */
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy年MM月");
    /**
     * The day key shared with ScheduleActivity: course days are stored and looked up as strings in
     * this format, and selection is compared through it.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");


    private Context context;
    /**
     * Course days as DATE_FORMAT strings; filled only through setClassDateSet.
     */
    private Set<String> courseDays = new HashSet<>();
    private Calendar calendar = Calendar.getInstance();

    private PagerAdapter pagerAdapter;


    /**
     * Fixed when the view is built, so the page layout and the today highlight stay anchored to
     * that moment while the view lives.
     */
    private Date todayDate;
    /**
     * Starts equal to today, so if today is a course day the first render already reports
     * dateSelected for it.
     */
    private Date selectedDate;

    private ViewPager calendarViewPager;
    private CalendarListener calendarListener;

    public ScheduleCalendarView(Context context) {
        this(context, null);
    }

    public ScheduleCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Casts the context to the listener, so the view can only be inflated where the context
        // itself implements CalendarListener; otherwise construction throws.
        if (!(getContext() instanceof CalendarListener)) {
            throw new RuntimeException(getContext().toString()
                    + " must implement CalendarListener");
        }
        calendarListener = (CalendarListener) getContext();

        initTime();
        initViews();
        setUpAdapter();
    }

    private void initTime() {
        if (todayDate == null) {
            todayDate = new Date();
        }
        if (selectedDate == null) {
            selectedDate = todayDate;
        }
        calendar.setTime(todayDate);
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_schedule_calendar, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(view, params);
        calendarViewPager = (ViewPager) view.findViewById(R.id.calendarViewPager);
    }

    private void setUpAdapter() {
        pagerAdapter = new CalendarPagerAdapter();
        calendarViewPager.setAdapter(pagerAdapter);
        // Opens on the middle page, leaving six months to swipe back and six forward.
        calendarViewPager.setCurrentItem(PRESENT_MONTH_POSITION);
    }

    /**
     * Copies the given strings into its own set, then rebuilds all pages so every cell re-checks
     * its course marker.
     */
    public void setClassDateSet(Set<String> dateSet) {
        this.courseDays.clear();
        this.courseDays.addAll(dateSet);
        pagerAdapter.notifyDataSetChanged();
    }

    public interface CalendarListener {
        void dateSelected(String date);

        void noDateSelected();
    }

    /**
     * Page count: PRESENT_MONTH_POSITION months on each side plus the current one (6 + 1 + 6).
     */
    private static final int SIZE = 13;
    private static final int PRESENT_MONTH_POSITION = 6;

    class CalendarPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return SIZE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page offset from the centre in months: position 0 gives -6, position 12 gives +6.
            // Calendar.add rolls the year, so six months on from a late-year month lands in the
            // next year.
            int deltaMonths = position - PRESENT_MONTH_POSITION;
            calendar.setTime(todayDate);
            calendar.add(Calendar.MONTH, deltaMonths);
            ScheduleMonthView scheduleMonthView = new ScheduleMonthView(getContext(), calendar.getTime());
            container.addView(scheduleMonthView);
            return scheduleMonthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes the pager destroy and re-instantiate every page on
         * notifyDataSetChanged; this is how selection and course-marker changes reach pages
         * already on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One month page: a title plus a 7-column grid whose cells come from monthDays.
     */
    class ScheduleMonthView extends LinearLayout {

        private final String TAG = ScheduleMonthView.class.getSimpleName();
        private static final int DAYS_PER_WEEK = 7;
        private static final int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

        private TextView calendarMonthText;
        private GridView monthGridView;
        private MonthGridAdapter monthGridAdapter;

        private Date currentMonth;
        private Calendar calendar = Calendar.getInstance();

        /**
         * monthDays holds -1 for each blank cell before the 1st, then 1..n; todayIndex stays -1
         * when this month does not contain today.
         */
        private int monthStartIndex = -1;
        private int todayIndex = -1;
        private ArrayList<Integer> monthDays = new ArrayList<>();


        public ScheduleMonthView(Context context, Date currentMonth) {
            super(context);
            this.currentMonth = currentMonth;
            initViews();
            setupAdapter();
        }

        private void initViews() {
            View monthView = inflate(getContext(), R.layout.layout_schedule_month, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addView(monthView, params);

            calendarMonthText = (TextView) monthView.findViewById(R.id.calendarMonthText);
            monthGridView = (GridView) monthView.findViewById(R.id.monthGridView);
            calendarMonthText.setText(MONTH_FORMAT.format(currentMonth));
        }

        private void setupAdapter() {
            calculateDate();
            monthGridAdapter = new MonthGridAdapter(monthDays);
            monthGridView.setAdapter(monthGridAdapter);
        }

        private void calculateDate() {
            monthDays.clear();
            calendar.setTime(currentMonth);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting 1 gives the
            // Sunday-first column of the 1st. Example: a month starting on Wednesday gives 4 - 1 =
            // 3, so three blank cells.
            monthStartIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            monthStartIndex = monthStartIndex >= 0 ? monthStartIndex : monthStartIndex + DAYS_PER_WEEK;
            for (int i = 0; i < monthStartIndex; i++) {
                monthDays.add(-1);
            }
            calendar.add(Calendar.MONTH, 1);
            // Day 0 of the next month rolls back to the last day of this one, so monthSize is the
            // month's length, for example 30 for a 30-day month.
            calendar.set(Calendar.DAY_OF_MONTH, 0);
            int monthSize = calendar.get(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= monthSize; i++) {
                monthDays.add(i);
            }
            if (doesContainToday()) {
                calendar.setTime(todayDate);
                // Grid cell of today: blanks plus day minus one. Example: start index 3 and today
                // the 10th give 3 + 10 - 1 = 12.
                todayIndex = monthStartIndex + calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }
            Log.d(TAG, "monthStartIndex: " + monthStartIndex + " todayIndex: " + todayIndex);
        }

        private boolean doesContainToday(){
            return MONTH_FORMAT.format(todayDate)
                    .equals(MONTH_FORMAT.format(currentMonth));
        }

        /**
         * Cells are not addressed by item or id, so getItem and getItemId return fixed values;
         * everything a cell needs is derived from its position and the monthDays value.
         */
        class MonthGridAdapter extends BaseAdapter {

            private ArrayList<Integer> monthDays;

            public MonthGridAdapter(ArrayList<Integer> monthDays) {
                this.monthDays = monthDays;
            }

            @Override
            public int getCount() {
                return monthDays.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Log.d(TAG, "position: " + position);

                int date = monthDays.get(position);
                // convertView is not reused; each call inflates a fresh cell, and blank cells
                // (value -1) get the empty layout.
                return date <= 0 ? getLastMonthView() : getCurrentMonthView(position, date);
            }

            private View getLastMonthView() {
                return View.inflate(ScheduleMonthView.this.getContext(), R.layout.layout_schedule_empty, null);
            }

            private View getCurrentMonthView(int position, int date) {
                // The cell's Date keeps the time of day from currentMonth, so comparisons go
                // through DATE_FORMAT strings, not Date equality.
                calendar.setTime(currentMonth);
                calendar.set(Calendar.DAY_OF_MONTH, date);
                Date currentDate = calendar.getTime();
                String dateStr = String.valueOf(date);

                boolean isSelected = isSameDay(currentDate, selectedDate);
                // Today and weekend are decided by grid position, while selection and course use
                // the day string.
                boolean isToday = isToday(position);
                boolean isWeekend = isWeekend(position);
                boolean hasCourse = doesHasCourse(currentDate);

                View view = getDateView(dateStr, isSelected, isToday, isWeekend, hasCourse);
                // Drawing the selected cell reports it again whenever it has a course, so every
                // page rebuild after notifyDataSetChanged repeats the callback. The activity's
                // currentQueryDate check keeps only the reply for the latest date.
                if(isSelected && hasCourse) {
                    calendarListener.dateSelected(DATE_FORMAT.format(currentDate));
                }
                //在有课时间监听
                if(hasCourse){
                    // The tag carries the cell's date to the click handlers, which read it back
                    // with a cast to Date.
                    view.setTag(currentDate);
                    setupListener(view);
                } else {
                    //在无课时间监听
                    view.setTag(currentDate);
                    setupNoClassListener(view);
                    Log.i("ScheduleCalendarView", " date  : " + date);
                }
                return view;
            }

            private boolean isToday(int position) {
                return position == todayIndex;
            }

            private boolean isSameDay(Date one, Date other) {
                return one != null && other != null && DATE_FORMAT.format(one).equals(DATE_FORMAT.format(other));
            }

            private boolean isWeekend(int position) {
                // Column 0 (Sunday, since FIRST_DAY_OF_WEEK - 1 = 0) or column 6 (Saturday).
                // Example: position 13 gives 13 % 7 = 6, a weekend.
                return (position % DAYS_PER_WEEK == FIRST_DAY_OF_WEEK - 1)
                        || (DAYS_PER_WEEK - 1 == position % DAYS_PER_WEEK);
            }

            private boolean doesHasCourse(Date currentDate) {
                return courseDays.contains(DATE_FORMAT.format(currentDate));
            }

            private View getDateView(String dateStr, boolean isSelected, boolean isToday, boolean isWeekend, boolean hasCourse) {
                View view = View.inflate(ScheduleMonthView.this.getContext(), R.layout.layout_schedule_date, null);

                ImageView backgroundIV = (ImageView) view.findViewById(R.id.backgroundImage);
                View courseIndicator = view.findViewById(R.id.courseIndicator);
                TextView dateTextView = (TextView) view.findViewById(R.id.calendarDateTextView);

                // Styles take priority in order: selected, then today, then weekend, then workday;
                // only selected and today keep the background image.
                if (isSelected) {
                    backgroundIV.setImageResource(R.drawable.schedule_bg_selected);
                    dateTextView.setTextColor(ContextCompat.getColor(ScheduleMonthView.this.getContext(), R.color.white));
                } else if (isToday) {
                    backgroundIV.setImageResource(R.drawable.schedule_bg_today);
                    dateTextView.setTextColor(ContextCompat.getColor(ScheduleMonthView.this.getContext(), R.color.white));
                } else if (isWeekend) {
                    backgroundIV.setVisibility(GONE);
                    dateTextView.setTextColor(ContextCompat.getColor(ScheduleMonthView.this.getContext(), R.color.color_schedule_weekend));
                } else {
                    backgroundIV.setVisibility(GONE);
                    dateTextView.setTextColor(ContextCompat.getColor(ScheduleMonthView.this.getContext(), R.color.color_schedule_workday));
                }

                // The indicator is only hidden here; on course days its visibility comes from the
                // layout.
                if (!hasCourse) {
                    courseIndicator.setVisibility(GONE);
                }
                dateTextView.setText(dateStr);
                return view;
            }

            private void setupListener(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date clickedDate = (Date) v.getTag();
                        Log.d(TAG, DATE_FORMAT.format(clickedDate));
                        UserActionStatisticUtil.recordAction(context, "click_date", "schedulepage", -1);
                        // Selection is shared by all pages. Rebuilding them moves the highlight,
                        // and the redraw of this cell calls dateSelected once more after the
                        // explicit call below.
                        selectedDate = clickedDate;
                        calendarListener.dateSelected(DATE_FORMAT.format(selectedDate));
                        pagerAdapter.notifyDataSetChanged();
                    }
                });
            }

            private void setupNoClassListener(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date clickedDate = (Date) v.getTag();
                        Log.d(TAG, DATE_FORMAT.format(clickedDate));
                        UserActionStatisticUtil.recordAction(context, "click_date", "schedulepage", -1);
                        // A day without courses still takes the selection highlight, but the
                        // listener gets noDateSelected instead of a date.
                        selectedDate = clickedDate;
                        calendarListener.noDateSelected();
                        pagerAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
