package com.zenvetia.course.ui.studyReport.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The study report's comparison: one group of two upright bars per measure (class minutes,
 * questions done, correct rate), the classmates' average in grey beside the student's own value in
 * red, each bar as tall as its value against the larger of the pair, with the value above it and the
 * measure's name below.
 */
public class VerticalBarChart extends View {

    private static final String[] NAMES = {"听课时长", "做题数", "正确率"};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> bars = new ArrayList<>();

    public VerticalBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Each pair is {average, own value}.
     */
    public void setBarPersents(List<float[]> list) {
        bars.clear();
        if (list != null) {
            bars.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bars.isEmpty()) {
            return;
        }
        float text = textPaint.getTextSize();
        float top = text * 1.5f;
        float bottom = getHeight() - text * 1.5f;
        float group = (float) getWidth() / bars.size();
        float barWidth = group / 6;
        for (int i = 0; i < bars.size(); i++) {
            float[] pair = bars.get(i);
            float max = Math.max(Math.max(pair[0], pair[1]), 1);
            float center = group * i + group / 2;
            for (int j = 0; j < 2; j++) {
                float left = j == 0 ? center - barWidth * 1.2f : center + barWidth * 0.2f;
                float barTop = bottom - (bottom - top) * pair[j] / max;
                barPaint.setColor(j == 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E53935"));
                canvas.drawRect(left, barTop, left + barWidth, bottom, barPaint);
                canvas.drawText(String.valueOf((int) pair[j]), left + barWidth / 2, barTop - text / 3, textPaint);
            }
            canvas.drawText(i < NAMES.length ? NAMES[i] : "", center, getHeight() - text / 3, textPaint);
        }
    }
}
