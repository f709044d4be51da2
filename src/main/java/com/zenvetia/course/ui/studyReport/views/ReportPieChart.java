/*
 * Draws a three-part pie chart made to look like a ring, with a legend of coloured squares and
 * percentage labels centred below it. setData turns three percentage values into fractions and
 * label strings, then triggers a redraw. onMeasure centres a square of side 2·radius at the top of
 * the view. draw sweeps the three slices clockwise from the top. It then paints a white circle of
 * half the radius over the centre, and lays out the legend outward from the middle label.
 */
package com.zenvetia.course.ui.studyReport.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

public class ReportPieChart extends View{
    private Paint paintPie, paintText;
    private RectF rectfChart, rectfSpace, lowBlock, midBlock, highBlock;
    /*带圆环粗度的饼状图距离之间的间距*/
    private int spaceBetween;
    /*饼状图的外部宽度*/
    private int widthChart;
    /*正方形的宽度*/
    private int squareWidth;
    /*textSize 多数文字字体大小*/
    private int textSize;
    /*textColor 多数文字颜色*/
    private int textColor;
    /*饼状图半径*/
    private int radius;
    /*blockTextBetween 正方形和字符之间的间距*/
    private int blockTextBetween;
    /*blockBetween 正方形和正方形之间字符串的间距*/
    private int blockBetween;
    /*三个数值占整个的比率*/
    private float presentHigh, presentMid, presentLow;
    /*三个数值显示的颜色*/
    private int colorHigh, colorMid, colorLow;
    /*铺满整个圆形*/
    private float circlDegree = 360F;
    /*圆环的中点X坐标*/
    private int midWidth;
    private Context context;
    /**
     * Default labels without numbers, used until setData replaces them.
     */
    private String lowText = "未掌握：", midText = "薄弱：", highText = "掌握：";
    /**
     * Radius of the white centre disc, set in onMeasure, so the visible ring is radius minus half
     * radius wide.
     */
    private float spaceCircleRadius;
    private float baseLineOffset;

    public ReportPieChart(Context context) {
        this(context, null);
    }

    public ReportPieChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Values are read as percentages. 100 * v * 0.01f gives v back as a float, and dividing by 100
     * gives the fraction, so 30 becomes 0.3. The slices fill the full circle only when the three
     * values sum to 100.
     */
    public void setData(int valueLow, int valueMid, int valueHigh) {
        float totalHigh = 100 * valueHigh * 0.01f;
        float totalMid = 100 * valueMid * 0.01f;
        float totalLow = 100 * valueLow * 0.01f;
        presentHigh = totalHigh / 100;
        presentMid = totalMid / 100;
        presentLow = totalLow / 100;
        lowText = "未掌握：" + valueLow + "%";
        midText = "薄弱：" + valueMid + "%";
        highText = "掌握：" + valueHigh + "%";
        invalidate();


    }

    /**
     * Every size is converted once from dp. The pie paint's colour is changed before each shape it
     * draws.
     */
    private void init() {
        colorHigh = ContextCompat.getColor(context, R.color.color_ffaf17);
        colorMid = ContextCompat.getColor(context, R.color.color_b63cff);
        colorLow = ContextCompat.getColor(context, R.color.color_ff4336);
        spaceBetween = Math.round(Utils.dip2px(context, 23));
        widthChart = Math.round(Utils.dip2px(context, 23));
        squareWidth = Math.round(Utils.dip2px(context, 13));
        textSize = Math.round(Utils.dip2px(context, 14));
        radius = Math.round(Utils.dip2px(context, 60));
        blockTextBetween = Math.round(Utils.dip2px(context, 6));
        blockBetween = Math.round(Utils.dip2px(context, 20));
        baseLineOffset = Utils.dip2px(context, 2);
        textColor = ContextCompat.getColor(context, R.color.color_888888);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setTextSize(textSize);
        paintText.setColor(textColor);

        paintPie = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPie.setStyle(Paint.Style.FILL);
        paintPie.setColor(colorLow);
        paintPie.setStrokeWidth(widthChart);

        rectfChart = new RectF();
        rectfSpace = new RectF();
        lowBlock = new RectF();
        midBlock = new RectF();
        highBlock = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        midWidth = getMeasuredWidth() / 2;
        rectfChart.left = midWidth - radius;
        rectfChart.top = 0;
        rectfChart.right = midWidth + radius;
        rectfChart.bottom = radius * 2;
        spaceCircleRadius = radius * 0.5F;
    }

    @Override
    public void draw(Canvas canvas) {
        // The chart is drawn after super.draw, so it appears over the view's background and
        // children.
        super.draw(canvas);
        // -90 degrees is the top of the circle, and Android sweeps angles clockwise. For low 0.3,
        // high 0.5 and mid 0.2, low covers -90 to 18, high 18 to 198, and mid 198 to 270.
        float present = -90;
        float degreeLow = circlDegree * presentLow;
        float degreeHigh = circlDegree * presentHigh;
        float degreeMid = circlDegree * presentMid;
        paintPie.setColor(colorLow);
        canvas.drawArc(rectfChart, present, degreeLow, true, paintPie);
        present += degreeLow;
        paintPie.setColor(colorHigh);
        canvas.drawArc(rectfChart, present, degreeHigh, true, paintPie);
        present += degreeHigh;
        paintPie.setColor(colorMid);
        canvas.drawArc(rectfChart, present, degreeMid, true, paintPie);
        /*画圆环间隔*/
        paintPie.setColor(Color.WHITE);
        // Painted after the slices so it covers their inner part and leaves a ring. Its centre
        // (midWidth, radius) matches the centre of rectfChart.
        canvas.drawCircle(getMeasuredWidth() / 2, radius, spaceCircleRadius, paintPie);

        float widthMidText = paintText.measureText(midText);
        float xMid = midWidth - widthMidText / 2;
        // This is the text baseline: the chart bottom, plus the gap, plus one text size.
        float yStart = rectfChart.bottom + spaceBetween + textSize;
        canvas.drawText(midText, xMid, yStart, paintText);
        // All squares share the same top and bottom. Each sits squareWidth tall with its bottom
        // just below the text baseline.
        lowBlock.bottom = midBlock.bottom = highBlock.bottom = yStart + baseLineOffset;
        lowBlock.top = midBlock.top = highBlock.top = lowBlock.bottom - squareWidth;
        midBlock.right = xMid - blockTextBetween;
        midBlock.left = midBlock.right - squareWidth;

        /*绘制高数字*/
        float widthHigh = paintText.measureText(highText);
        // The high label sits left of the mid square, separated by blockBetween. Its own square
        // goes further left, so the legend reads high, mid, low from left to right.
        float xStart = midBlock.left - blockBetween - widthHigh;
        canvas.drawText(highText, xStart, yStart, paintText);
        highBlock.right = xStart - blockTextBetween;
        highBlock.left = highBlock.right - squareWidth;

        /*绘制低数字*/
        lowBlock.left = (xMid + widthMidText) + blockBetween;
        lowBlock.right = lowBlock.left + squareWidth;
        xStart = lowBlock.right + blockTextBetween;
        canvas.drawText(lowText, xStart, yStart, paintText);

        // Squares use the same colours as their slices: low, mid and high.
        paintPie.setColor(colorLow);
        canvas.drawRect(lowBlock, paintPie);
        paintPie.setColor(colorMid);
        canvas.drawRect(midBlock, paintPie);
        paintPie.setColor(colorHigh);
        canvas.drawRect(highBlock, paintPie);
    }
}
