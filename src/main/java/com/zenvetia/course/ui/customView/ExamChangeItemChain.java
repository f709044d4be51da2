/*
 * Draws a vertical connector of two solid line segments around a filled circle, all at the view's
 * horizontal middle. The paths are built in onLayout from the measured size, and onDraw strokes
 * the line path and fills the circle path with one shared Paint. When half is set, the segment
 * above the circle is left out. Because the paths are only rebuilt in onLayout, setShowHalf takes
 * effect at the next layout.
 */
package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.core.utils.Utils;

/**
 * 考试变动通知界面， 两者课程的连接虚线
 */
public class ExamChangeItemChain extends View {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path linePath;
    Path dotPath;
    /**
     * 是否仅画一半的线，用于表示第一条通知和最后一条通知
     */
    boolean half;
    /**
     * Radius of the dot, 4 dip in pixels. The line segments stop this far from the centre, so they
     * meet the dot's edge.
     */
    float r;

    public ExamChangeItemChain(Context context) {
        this(context, null);
    }

    public ExamChangeItemChain(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.parseColor("#bababa"));
        p.setStrokeWidth(Utils.dip2px(context, 1));
        r = Utils.dip2px(context, 4);
        linePath = new Path();
        dotPath = new Path();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int h = getMeasuredHeight(), w = getMeasuredWidth();
        linePath.reset();
        dotPath.reset();
        // Example with h=100 and r=12: the upper segment runs from 0 to 38, the dot is centred at
        // 50, and the lower segment runs from 62 to 100. With half set, only the lower segment and
        // the dot remain.
        if (!half) {
            linePath.moveTo(w / 2, 0);
            linePath.rLineTo(0, h / 2 - r);
        }
        linePath.moveTo(w / 2, h / 2 + r);
        linePath.lineTo(w / 2, h);

        dotPath.addCircle(w / 2, h / 2, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The style is switched on each draw because the same Paint strokes the line and fills the
        // dot.
        p.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath, p);
        p.setStyle(Paint.Style.FILL);
        canvas.drawPath(dotPath, p);
    }

    /**
     * 设置是否画一半的线，用于通知首尾
     *
     * @param half
     */
    public void setShowHalf(boolean half) {
        this.half = half;
    }
}
