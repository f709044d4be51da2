/*
 * Draws one week as a single row of seven day cells and turns taps on a cell into date-selection
 * callbacks. Each column's date is mStartDate plus the column index; onDraw sizes the cells, then
 * drawThisWeek paints the day number, a selection bitmap and a schedule icon per day. Schedule
 * icons come from dateEntities, and drawClassDate rebuilds allClassDateEntity (keyed by day of
 * month) on every draw. A tap goes from the GestureDetector to doClickAction, which maps x to a
 * column, then to clickThisWeek, which looks up that map, calls the listener, stores the selection
 * and invalidates. Selection months are 0-based, while Joda months are 1-based.
 */
package com.zenvetia.course.ui.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.ScheduleForYearEntity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Description： “周视图”绘制
 */
public class WeekView extends View {
    /**
     * One column per day; drives the column width and the clamp of tapped columns to index 6.
     */
    private static final int NUM_COLUMNS = 7;
    /**
     * Owning calendar whose selectYear, selectMonth (0-based) and selectDay must also match before
     * this view draws the selection highlight.
     */
    private WeekCalendarView calendarView;
    //选中bitmap
    private Bitmap selectBitmap;
    //课程bitmap
    private Bitmap courseBitmap;
    //考试bitmap
    private Bitmap examBitmap;
    //考试和课程bitmap
    private Bitmap examAndCourseBitmap;
    //所有的classdate提示点
    private List<ScheduleForYearEntity> dateEntities;
    /**
     * Keyed by day of month only, which is unambiguous inside one week because seven consecutive
     * dates never repeat a day number. It is filled during drawing and read by clickThisWeek and
     * onDraw, so lookups reflect the last draw.
     */
    private Map<Integer, ScheduleForYearEntity> allClassDateEntity = new HashMap<>();
    private int mSelectCircleSize;
    /**
     * Column width is the view width divided by seven; the row is the whole view height.
     */
    private int mColumnSize, mRowSize;
    //当前的手势
    private GestureDetector mGestureDetector;

    // 当前项目的日期
    private int mCurrYear, mCurrMonth, mCurrDay;
    // 当前选择的日期
    private int mSelYear, mSelMonth, mSelDay;

    private Paint mPaint = null;
    private DisplayMetrics mDisplayMetrics = null;
    //普通天字体颜色
    private int mNormalDayColor;
    // 选中日天字体颜色
    private int mSelectDayColor;
    // 选中日天字体背景色
    private int mSelectBGColor;
    // 当前日天选择背景色
    private int mSelectBGTodayColor;
    // 日天字体大小
    private int mDaySize;
    // 当前假期的背景
    private int mCurrentBGDayColor;
    /**
     * 要画的点点的半径
     */
    private int mCircleRadius = 6;
    // 开学初日期背景
    private int mInitClassDateBGDayColor;
    /**
     * Order matters: initAttrs sets mStartDate and mDaySize, which initPaint and initWeek read, so
     * dateTime must not be null.
     */
    public WeekView(Context context, TypedArray attrsArray,
                    AttributeSet attrs, int defStyle, DateTime dateTime, WeekCalendarView calendarView) {
        super(context, attrs, defStyle);
        this.calendarView = calendarView;
        initAttrs(attrsArray, dateTime);
        initPaint();
        initWeek();
        initGestureDetector();
    }

    /**
     * Passes a null TypedArray, so initAttrs falls back to its built-in colors and size.
     */
    public WeekView(Context context, DateTime dateTime, WeekCalendarView calendarView) {
        this(context, null, dateTime, calendarView);
    }

    public WeekView(Context context, TypedArray attrsArray, DateTime dateTime, WeekCalendarView calendarView) {
        this(context, attrsArray, null, dateTime, calendarView);
    }

    //当前周的开始周一
    private DateTime mStartDate;

    public WeekView(Context context, TypedArray attrsArray, AttributeSet attrs, DateTime dateTime, WeekCalendarView calendarView) {
        this(context, attrsArray, attrs, 0, dateTime, calendarView);
    }

    private int mLunarTextSize;
    /**
     * When true at draw time, onDraw clears it and reports the selected date to the listener once.
     */
    private boolean isonclick = false;

    /**
     * 初始化属性
     */
    private void initAttrs(TypedArray attrsArray, DateTime dateTime) {
        // Without a TypedArray the defaults differ from the styled fallbacks: the text size is 28
        // instead of 13, and mLunarTextSize keeps its default of 0.
        if (attrsArray != null) {
            // 1.选中字体颜色
            mSelectDayColor = attrsArray.getColor(R.styleable.WeekCalendarView_week_selected_text_color,
                    Color.parseColor("#CE0000"));
            // 2.选中日期背景颜色
            mSelectBGColor = attrsArray.getColor(R.styleable.WeekCalendarView_week_selected_circle_color,
                    Color.parseColor("#84bf07"));
            // 3.当前日期背景颜色
            mSelectBGTodayColor = attrsArray.getColor(R.styleable.WeekCalendarView_week_selected_circle_today_color,
                    Color.parseColor("#CE0000"));
            // 4.日期字体颜色
            mNormalDayColor = attrsArray.getColor(R.styleable.WeekCalendarView_week_normal_text_color,
                    Color.parseColor("#FFFFFF"));
            // 5.当前日期背景颜色
            mCurrentBGDayColor = attrsArray.getColor(R.styleable.WeekCalendarView_week_mCurrent_today_color,
                    Color.parseColor("#BFE26666"));
            // 6. 开学背景
            mInitClassDateBGDayColor = attrsArray.getColor(
                    R.styleable.MonthCalendarView_month_mClassDate_circle_color,
                    Color.parseColor("#3FF47676"));
            //7.日期文字的大小
            mDaySize = attrsArray.getInteger(R.styleable.WeekCalendarView_week_day_text_size, 13);
            //8.公历下面农历文字大小
            mLunarTextSize = attrsArray.getInteger(R.styleable.WeekCalendarView_week_day_lunar_text_size, 8);

        } else {
            mSelectDayColor = Color.parseColor("#FFFFFF");
            mSelectBGColor = Color.parseColor("#84bf07");
            mSelectBGTodayColor = Color.parseColor("#CE0000");
            mNormalDayColor = Color.parseColor("#FFFFFF");
            mCurrentBGDayColor = Color.parseColor("#BFE26666");
            mInitClassDateBGDayColor = Color.parseColor("#3FF47676");
            // Treated as sp: initPaint multiplies it by scaledDensity, so 28 becomes 56 px at a
            // scaled density of 2.
            mDaySize = 28;
        }
        //课程bitmap
        courseBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.activity_week_calendar_lesson_alone);
        //考试bitmap
        examBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.activity_week_calendar_test_alone);
        //课程和考试一起的bitmap
        examAndCourseBitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.activity_icon_calendar_test_andlesson);
        // Its width and height place both the selection background and the schedule icons in
        // drawThisWeek.
        selectBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.activity_week_calendar_select_bg);
        // Every column's date is derived from this start date by adding the column index.
        mStartDate = dateTime;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mDisplayMetrics = getResources().getDisplayMetrics();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Converts the sp-style size to pixels so text scales with the user's font setting.
        mPaint.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
    }

    /**
     * Records today's date. If today falls in the half-open range [start, start + 7 days), today's
     * day is selected; otherwise the week's start date is. For example, with a start of Jan 29 and
     * today Feb 2, the months differ and 2 < 29, so month index 1 and day 2 are selected.
     */
    private void initWeek() {
        Calendar calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        mCurrMonth = calendar.get(Calendar.MONTH);
        mCurrDay = calendar.get(Calendar.DATE);
        DateTime endDate = mStartDate.plusDays(7);
        // The end bound is exclusive, covering exactly the seven shown days.
        if (mStartDate.getMillis() <= System.currentTimeMillis()
                && endDate.getMillis() > System.currentTimeMillis()) {
            if (mStartDate.getMonthOfYear() != endDate.getMonthOfYear()) {
                // In a week that crosses a month boundary, a day number below the start's day can
                // only belong to the later month.
                if (mCurrDay < mStartDate.getDayOfMonth()) {
                    setSelectYearMonth(endDate.getYear(),
                            endDate.getMonthOfYear() - 1, mCurrDay);

                } else {
                    setSelectYearMonth(mStartDate.getYear(),
                            mStartDate.getMonthOfYear() - 1, mCurrDay);
                }
            } else {
                setSelectYearMonth(mStartDate.getYear(),
                        mStartDate.getMonthOfYear() - 1, mCurrDay);
            }

        } else {
            setSelectYearMonth(mStartDate.getYear(),
                    mStartDate.getMonthOfYear() - 1, mStartDate.getDayOfMonth());
        }

    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    // Returning true from onDown keeps the gesture stream coming to this view;
                    // without it the detector would never report onSingleTapUp.
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        //点击的日期
                        doClickAction((int) e.getX(), (int) e.getY());
                        return true;
                    }

                });
    }

    /**
     * Month is 0-based, like Calendar.MONTH.
     */
    public void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
    }

    /**
     * Overwrites the "current" date fields rather than the selection; clickThisWeek calls both
     * setters with the same date.
     */
    public void setSelectLastYearMonth(int year, int month, int day) {
        mCurrYear = year;
        mCurrMonth = month;
        mCurrDay = day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under AT_MOST a size derived from densityDpi is used, capped at the spec size. EXACTLY
        // and UNSPECIFIED keep the spec size.
        if (heightMode == MeasureSpec.AT_MOST) {
            // For example, densityDpi 480 gives a cap of 96000 px, so an AT_MOST spec normally
            // keeps its own size.
            height = Math.min(height, 200 * mDisplayMetrics.densityDpi);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, 300 * mDisplayMetrics.densityDpi);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw, so size changes after layout are reflected.
        initSize();
        drawThisWeek(canvas);
        if (isonclick) {
            isonclick = false;
            if (mOnWeekClickListener != null) {
                // Passes the schedule entity drawn for the selected day, or null when that day had
                // none.
                mOnWeekClickListener.onClickDate(mSelYear, mSelMonth, mSelDay, allClassDateEntity.get(mSelDay));
            }
        }
    }

    //判断是考试还是课程或是都有，来绘制
    private void drawTestAndLess(Canvas canvas, ScheduleForYearEntity entity, int x, int y) {
        // Flag 0 draws the course icon, 1 the exam icon and 2 the combined icon; any other value
        // draws nothing.
        switch (entity.getFlag()) {
            case 0:
                drawCourse(canvas, x, y);
                break;
            case 1:
                drawExam(canvas, x, y);
                break;
            case 2:
                drawCourseAndExam(canvas, x, y);
                break;
        }
    }

    //绘制课程
    public void drawCourse(Canvas canvas, int x, int y) {
        Rect rectF = new Rect();
        rectF.set(x, y, courseBitmap.getWidth() + x, courseBitmap.getHeight() + y);
        // The bitmap is drawn at its own size with its top-left corner at (x, y).
        canvas.drawBitmap(courseBitmap, x, y, null);
    }

    //绘制考试
    public void drawExam(Canvas canvas, int x, int y) {
        Rect rectF = new Rect();
        rectF.set(x, y, examBitmap.getWidth() + x, examBitmap.getHeight() + y);
        canvas.drawBitmap(examBitmap, x, y, null);
    }

    //绘制课程和考试的都
    public void drawCourseAndExam(Canvas canvas, int x, int y) {
        Rect rectF = new Rect();
        rectF.set(x, y, examAndCourseBitmap.getWidth() + x, examAndCourseBitmap.getHeight() + y);
        canvas.drawBitmap(examAndCourseBitmap, x, y, null);
    }

    /**
     * Example: width 1080 and height 80 give columns of 154 px. The circle size starts at 154 /
     * 3.2, truncated to 48, which exceeds half the row (40), so it shrinks once to 36.
     */
    private void initSize() {
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight();
        mSelectCircleSize = (int) (mColumnSize / 3.2);
        while (mSelectCircleSize > mRowSize / 2) {
            mSelectCircleSize = (int) (mSelectCircleSize / 1.3);
        }
    }

    /**
     * 画一周的数字
     *
     * @param canvas onDraw方法中的Canvas
     */
    private int drawThisWeek(Canvas canvas) {
        // Holds the index of the highlighted column; 0 is returned when no column matches.
        int j = 0;
        for (int i = 0; i < NUM_COLUMNS; i++) {
            DateTime date = mStartDate
                    .plusDays(i);
            int day = date.getDayOfMonth();
            int month = date.getMonthOfYear();
            int year = date.getYear();

            String clickDate = String.valueOf(day);
            // Centers the day number horizontally by adding half of the column's leftover width to
            // the column start.
            int startX = (int) (mColumnSize * i + (mColumnSize - mPaint
                    .measureText(clickDate)) / 2);
            // The baseline that vertically centers the text, pushed 20 px lower.
            int startY = (int) (mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2 + 20);
            int startRecX = mColumnSize * i;
            int endRecX = mColumnSize * i + mColumnSize;
            // The selection bitmap is centered in the column and aligned to the bottom of the row.
            int x = mColumnSize * i + (mColumnSize - selectBitmap.getWidth()) / 2;
            int y = mRowSize - selectBitmap.getHeight();
            //选中的情况
            if (day == mSelDay && mSelDay == calendarView.selectDay && month == calendarView.selectMonth + 1 && year == calendarView.selectYear) {
                Rect rectF = new Rect();
                rectF.set(x, y, selectBitmap.getWidth() + startRecX, selectBitmap.getHeight() + y);
                canvas.drawBitmap(selectBitmap, x, y, null);
            }

            if (day == mSelDay && mSelDay == calendarView.selectDay && month == calendarView.selectMonth + 1 && year == calendarView.selectYear) { //跟选中日期相同设置颜色，被用作点击效果了
                j = i;
                mPaint.setColor(mSelectDayColor);
            } else {
                mPaint.setColor(mNormalDayColor);
            }

            canvas.drawText(clickDate, startX, startY, mPaint);
            // The icon starts a third of the selection bitmap's width right of the text and shares
            // that bitmap's top edge.
            drawClassDate(canvas, year, month, day, startX + selectBitmap.getWidth() / 3, y);
        }
        return j;
    }

    //判断是绘制课程、考试还是都有
    public void drawClassDate(Canvas canvas, int year, int month, int day, int x, int y) {
        // Removed first so that a day whose entry vanished from the list loses its stale map
        // entry. If several entities match one date, each icon is drawn and the last one stays
        // mapped.
        allClassDateEntity.remove(day);
        if (dateEntities != null) {
            for (ScheduleForYearEntity entity : dateEntities) {
                if (entity.getDate() != null) {
                    // Expects "year-month-day" with a 1-based month; a non-numeric part throws
                    // NumberFormatException, and fewer than three parts throws
                    // ArrayIndexOutOfBoundsException.
                    String[] data = entity.getDate().split("-");
                    int nowyear = Integer.parseInt(data[0]);
                    int nowMonth = Integer.parseInt(data[1]);
                    int nowDay = Integer.parseInt(data[2]);
                    if (year == nowyear && month == nowMonth && day == nowDay) {
                        //有对应的日期才去判断是课程还是考试
                        drawTestAndLess(canvas, entity, x, y);
                        allClassDateEntity.put(day, entity);
                    }
                }
            }

        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, and its result decides whether later events of
        // the gesture arrive.
        return mGestureDetector.onTouchEvent(event);
    }


    /**
     * 在点击的时候，根据x，y坐标算出点击事件中心为当天的坐标，得到改坐标下的日期数字
     *
     * @param x 点击的时候的x坐标
     * @param y 点击的时候的y坐标
     */
    private void doClickAction(int x, int y) {
        // Any tap within the view's height counts, since the view is one row.
        if (y <= getHeight()) { //同行点击的也响应
            //点击的是第几天，比如一周中的周日
            //x / (mColumnSize == 0 ? getWidth() / 7 : mColumnSize)：选择的是周几
            int column = Math.min(x
                    / (mColumnSize == 0 ? getWidth() / NUM_COLUMNS : mColumnSize), 6);
            DateTime date = mStartDate.plusDays(column);

            // The month is converted to 0-based before it is passed on.
            clickThisWeek(date.getYear(), date.getMonthOfYear() - 1, date
                    .getDayOfMonth(), dateEntities);
        }
    }


    /**
     * 刷新界面
     */
    public void clickThisWeek(int year, int month, int day, List<ScheduleForYearEntity> dateEntities) {
        // Both branches update the same state and differ only in the callback. The listener runs
        // before the selection changes, so getSelect* still returns the previous selection inside
        // it.
        if (allClassDateEntity.get(day) == null) {
            if (mOnWeekClickListener != null) {
                mOnWeekClickListener.onClickNoDataSelect(year, month,
                        day, null);
            }
            this.dateEntities = dateEntities;
            setSelectYearMonth(year, month, day);
            setSelectLastYearMonth(year, month, day);
            // Redraws the row, but the highlight shows only if the owning calendar's selection
            // also matches this date.
            WeekView.this.invalidate();
        } else {
            if (mOnWeekClickListener != null) {
                mOnWeekClickListener.onClickDate(year, month,
                        day, allClassDateEntity.get(day));
            }
            this.dateEntities = dateEntities;
            setSelectYearMonth(year, month, day);
            setSelectLastYearMonth(year, month, day);
            WeekView.this.invalidate();
        }
    }


    /**
     * Updates only the selection and redraws; the "current" date fields and the listener are left
     * untouched.
     */
    public void setLastSelect(int year, int month, int day, List<ScheduleForYearEntity> dateEntities) {
        this.dateEntities = dateEntities;
        setSelectYearMonth(year, month, day);
        WeekView.this.invalidate();

    }

    private OnWeekClickListener mOnWeekClickListener;

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        mOnWeekClickListener = onWeekClickListener;
    }


    /**
     * Replaces the schedule list; icons and allClassDateEntity are rebuilt on the next draw.
     */
    public void setInitClassDate(List<ScheduleForYearEntity> classDate) {
        this.dateEntities = classDate;
        invalidate();
    }

    /**
     * 这周的开始日期
     */
    public DateTime getStartDate() {
        return mStartDate;
    }

    /**
     * 这周的结束日期
     */
    public DateTime getEndDate() {
        // The inclusive last day, unlike the exclusive + 7 bound used in initWeek.
        return mStartDate.plusDays(6);
    }

    public int getSelectYear() {
        return mSelYear;
    }

    /**
     * 0-based month, as stored by setSelectYearMonth.
     */
    public int getSelectMonth() {
        return mSelMonth;
    }

    public int getSelectDay() {
        return mSelDay;
    }
}
