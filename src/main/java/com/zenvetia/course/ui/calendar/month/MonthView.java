/*
 * Draws one month as a grid of seven columns by six rows, placing day d in cell (first column + d
 * - 1). Under each day it draws the bitmap chosen by that day's schedule entry flag, and under the
 * selected day it draws the selection bitmap. Taps pass through a GestureDetector, are mapped from
 * grid cell back to a day, and end in clickThisMonth. clickThisMonth looks up the day's entry,
 * reports it to the OnMonthClickListener and then moves the selection. clickThisMonth,
 * setLastSelectMonth and setInitClassDate each replace the view's schedule list and redraw.
 */
package com.zenvetia.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.ScheduleForYearEntity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * “月视图”绘制: the days of one month in six rows of seven columns, Monday first, with the lesson /
 * exam mark under each day that has one and the selection mark under the selected day.
 */
public class MonthView extends View {
    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;

    private final MonthCalendarView calendarView;
    private Bitmap selectBitmap;
    private Bitmap courseBitmap;
    private Bitmap examBitmap;
    private Bitmap examAndCourseBitmap;
    private List<ScheduleForYearEntity> dateEntities;
    /**
     * Rebuilt on every draw, it maps the day of the month to the entry for each day that got a
     * mark in the last onDraw.
     */
    private final Map<Integer, ScheduleForYearEntity> allClassDateEntity = new HashMap<>();
    /**
     * The cell sizes are known only after the first onDraw; until then both are 0 and
     * doClickAction ignores taps.
     */
    private int mColumnSize, mRowSize;
    private GestureDetector mGestureDetector;

    // 这一页的年月 (month 0-based)
    private final int mYear, mMonth;
    // 当前选择的日期
    private int mSelYear, mSelMonth, mSelDay;
    // 上次选择的日期
    private int mLastYear, mLastMonth, mLastDay;

    private Paint mPaint;
    private int mNormalDayColor;
    private int mSelectDayColor;
    private int mDaySize;
    private OnMonthClickListener mOnMonthClickListener;

    public MonthView(Context context, TypedArray attrsArray, int year, int month, MonthCalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        mYear = year;
        mMonth = month;
        if (attrsArray != null) {
            mSelectDayColor = attrsArray.getColor(R.styleable.MonthCalendarView_month_selected_text_color, Color.parseColor("#CE0000"));
            mNormalDayColor = attrsArray.getColor(R.styleable.MonthCalendarView_month_normal_text_color, Color.parseColor("#333333"));
            mDaySize = attrsArray.getInteger(R.styleable.MonthCalendarView_month_day_text_size, 13);
        } else {
            mSelectDayColor = Color.parseColor("#CE0000");
            mNormalDayColor = Color.parseColor("#333333");
            mDaySize = 13;
        }
        courseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_week_calendar_lesson_alone);
        examBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_week_calendar_test_alone);
        examAndCourseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_icon_calendar_test_andlesson);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.activity_week_calendar_select_bg);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mDaySize * getResources().getDisplayMetrics().scaledDensity);
        // A page for the current month starts with today selected; any other page starts with its
        // first day selected.
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
            setSelectYearMonth(year, month, calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            setSelectYearMonth(year, month, 1);
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent claim the gesture, so the
                // view keeps getting the rest of it and the tap can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                doClickAction((int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    /** Column (0 Monday … 6 Sunday) of the first day of this month. */
    private int getFirstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth, 1);
        // Calendar numbers Sunday 1 through Saturday 7; adding 5 and wrapping by 7 maps Monday (2)
        // to column 0 and Sunday (1) to column 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private int getMonthDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
        // The map is filled again by drawClassDate below, so days no longer in the list lose their
        // entry.
        allClassDateEntity.clear();
        int first = getFirstColumn();
        int days = getMonthDays();
        for (int day = 1; day <= days; day++) {
            // Example: if the 1st falls on a Wednesday (first = 2), day 10 lands in cell 11, which
            // is row 1, column 4.
            int cell = first + day - 1;
            int column = cell % NUM_COLUMNS;
            int row = cell / NUM_COLUMNS;
            String text = String.valueOf(day);
            int startX = (int) (mColumnSize * column + (mColumnSize - mPaint.measureText(text)) / 2);
            int startY = (int) (mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            // The selection bitmap is centred across the cell and sits on the cell's bottom edge;
            // the class mark uses the same y.
            int x = mColumnSize * column + (mColumnSize - selectBitmap.getWidth()) / 2;
            int y = mRowSize * (row + 1) - selectBitmap.getHeight();
            // The selection is drawn only when the selected year and month are this page's, so a
            // selection in another month shows nothing here.
            boolean selected = day == mSelDay && mSelMonth == mMonth && mSelYear == mYear;
            if (selected) {
                canvas.drawBitmap(selectBitmap, x, y, null);
            }
            mPaint.setColor(selected ? mSelectDayColor : mNormalDayColor);
            canvas.drawText(text, startX, startY, mPaint);
            // The class mark starts a third of the selection bitmap's width to the right of the
            // day text's left edge.
            drawClassDate(canvas, day, startX + selectBitmap.getWidth() / 3, y);
        }
    }

    private void drawClassDate(Canvas canvas, int day, int x, int y) {
        ScheduleForYearEntity entity = findEntity(day);
        if (entity == null) {
            return;
        }
        allClassDateEntity.put(day, entity);
        // Flag 0 draws courseBitmap, 1 draws examBitmap and 2 draws examAndCourseBitmap. Any other
        // flag draws nothing, though the day is still recorded in allClassDateEntity above.
        switch (entity.getFlag()) {
            case 0:
                canvas.drawBitmap(courseBitmap, x, y, null);
                break;
            case 1:
                canvas.drawBitmap(examBitmap, x, y, null);
                break;
            case 2:
                canvas.drawBitmap(examAndCourseBitmap, x, y, null);
                break;
        }
    }

    /** The schedule entry of this month's day, matched on the yyyy-MM-dd date. */
    private ScheduleForYearEntity findEntity(int day) {
        // With no list set yet, no day has an entry.
        if (dateEntities == null) {
            return null;
        }
        for (ScheduleForYearEntity entity : dateEntities) {
            if (entity.getDate() != null) {
                String[] data = entity.getDate().split("-");
                // The date is split on "-" and its first three parts are compared as numbers. The
                // month part counts from 1, hence mMonth + 1, and the first matching entry wins.
                if (data.length >= 3 && Integer.parseInt(data[0]) == mYear
                        && Integer.parseInt(data[1]) == mMonth + 1 && Integer.parseInt(data[2].trim()) == day) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void doClickAction(int x, int y) {
        if (mColumnSize == 0 || mRowSize == 0) {
            return;
        }
        // Clamping keeps a tap on the right or bottom edge, where x / mColumnSize could reach 7 or
        // y / mRowSize 6, inside the grid.
        int column = Math.min(x / mColumnSize, NUM_COLUMNS - 1);
        int row = Math.min(y / mRowSize, NUM_ROWS - 1);
        // This reverses the drawing layout: with first = 2, a tap in row 1, column 4 gives 7 + 4 -
        // 2 + 1 = 10. Cells before the 1st or after the last day give values out of range and are
        // ignored.
        int day = row * NUM_COLUMNS + column - getFirstColumn() + 1;
        if (day >= 1 && day <= getMonthDays()) {
            // The view's own list is passed back in, so the lookup in clickThisMonth uses the same
            // entries that were drawn.
            clickThisMonth(mYear, mMonth, day, dateEntities);
        }
    }

    /** Selects the day and tells the listener whether it has lessons or exams. */
    public void clickThisMonth(int year, int month, int day, List<ScheduleForYearEntity> dateEntities) {
        this.dateEntities = dateEntities;
        // An entry is looked up only when the date is in this page's month; otherwise the listener
        // hears there is no data.
        ScheduleForYearEntity entity = year == mYear && month == mMonth ? findEntity(day) : null;
        // The listener is called before the selection moves, so getSelectDay inside the callback
        // still returns the previously selected day.
        if (mOnMonthClickListener != null) {
            if (entity == null) {
                mOnMonthClickListener.onClickNoDataSelect(year, month, day, null);
            } else {
                mOnMonthClickListener.onClickThisMonth(year, month, day, entity);
            }
        }
        setSelectYearMonth(year, month, day);
        // Unlike setLastSelectMonth, a click also records the day as the last selection.
        setSelectLastYearMonth(year, month, day);
        invalidate();
    }

    /** Shows the given selection and class dates again, without telling the listener. */
    public void setLastSelectMonth(int year, int month, int day, List<ScheduleForYearEntity> dateEntities) {
        this.dateEntities = dateEntities;
        // Only the current selection changes here; the last-selection fields keep their values.
        setSelectYearMonth(year, month, day);
        invalidate();
    }

    public void setInitClassDate(List<ScheduleForYearEntity> classDate) {
        this.dateEntities = classDate;
        invalidate();
    }

    public void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
    }

    public void setSelectLastYearMonth(int year, int month, int day) {
        mLastYear = year;
        mLastMonth = month;
        mLastDay = day;
    }

    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        mOnMonthClickListener = onMonthClickListener;
    }

    public int getSelectYear() {
        return mSelYear;
    }

    public int getSelectMonth() {
        return mSelMonth;
    }

    public int getSelectDay() {
        return mSelDay;
    }
}
