package com.zenvetia.course.ui.studyReport.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One kind of exam point in the study report: its name, then a lying bar whose grey track stands
 * for all points of the kind, the part done in the kind's light colour and the part mastered in
 * its gradient over it, and "mastered/done/all" at the end.
 */
public class HorizonBarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int master;
    private int count;
    private int done;
    private String name = "";
    private int[] colors = {Color.GRAY, Color.GRAY};

    public HorizonBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param master points mastered
     * @param count  all points of the kind
     * @param done   points practised
     * @param colors start and end of the mastered part's gradient
     */
    public void setNumber(int master, int count, int done, String name, int[] colors) {
        this.master = master;
        this.count = count;
        this.done = done;
        this.name = name == null ? "" : name;
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = textPaint.getTextSize();
        float nameWidth = textPaint.measureText("极高频考点") + text;
        String numbers = master + "/" + done + "/" + count;
        float numbersWidth = textPaint.measureText(numbers) + text;
        float left = nameWidth;
        float right = getWidth() - numbersWidth;
        float barHeight = Math.min(getHeight() / 2f, text);
        float top = (getHeight() - barHeight) / 2;
        float baseline = getHeight() / 2f + text / 3;
        canvas.drawText(name, 0, baseline, textPaint);
        canvas.drawText(numbers, right + text / 2, baseline, textPaint);
        if (right <= left) {
            return;
        }
        barPaint.setShader(null);
        barPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRect(left, top, right, top + barHeight, barPaint);
        float all = Math.max(count, 1);
        float doneRight = left + (right - left) * Math.min(done, count) / all;
        barPaint.setColor(colors[colors.length - 1]);
        barPaint.setAlpha(90);
        canvas.drawRect(left, top, doneRight, top + barHeight, barPaint);
        float masterRight = left + (right - left) * Math.min(master, count) / all;
        barPaint.setAlpha(255);
        barPaint.setShader(new LinearGradient(left, 0, Math.max(masterRight, left + 1), 0, colors[0], colors[colors.length - 1], Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, masterRight, top + barHeight, barPaint);
    }
}
