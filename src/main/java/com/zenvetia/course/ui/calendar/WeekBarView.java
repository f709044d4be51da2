/*
 * Draws the seven weekday labels from WEEK_STRING across the view, each centred in an equal
 * column, in gray text sized 12 times the scaled density.
 */
package com.zenvetia.course.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The row of weekday names above the month and week calendars, Monday first like their columns.
 */
public class WeekBarView extends View {

    private static final String[] WEEK_STRING = {"一", "二", "三", "四", "五", "六", "日"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekBarView(Context context) {
        this(context, null);
    }

    public WeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#999999"));
        // Multiplying by scaledDensity makes the size follow the user's font scale, as an sp size
        // would.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columnWidth = getWidth() / WEEK_STRING.length;
        // Ascent is negative and descent positive, so subtracting half their sum from half the
        // height puts the middle of the glyphs on the middle of the view.
        int baseline = (int) (getHeight() / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
        for (int i = 0; i < WEEK_STRING.length; i++) {
            int x = (int) (columnWidth * i + (columnWidth - mPaint.measureText(WEEK_STRING[i])) / 2);
            canvas.drawText(WEEK_STRING[i], x, baseline, mPaint);
        }
    }
}
