/*
 * Draws a horizontal pill-shaped bar split into totalNum equal cells; the first currentNum cells
 * keep the item colour. onMeasure derives the inner rectangle and the inset edges from the
 * measured size and padding. onDraw paints the outer pill, a white inset outline, the white
 * unfilled tail and then the cell dividers. setData only stores the counts and does not request a
 * redraw, so it has to be called before drawing or followed by invalidate. All drawing steps share
 * one Paint and the radius field, and each step sets the style, width and colour it needs.
 */
package com.zenvetia.course.ui.vip.vipCourse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

public class UpBarView extends View {

    private int spaceColor;
    private int color;
    private float padding;
    private float space;
    private float radius;
    private float height;
    private float width;
    private float marginSpace;
    private float topSpace;
    private float bottomSpace;
    private float currentNum;
    private float totalNum;
    private float unitWidht;
    private float leftSpace;
    private float rightSpace;

    private Paint paint;

    private RectF viewRect;

    private Path pathBar;
    private Path pathSpace;
    private Path pathCurrentLine;

    private Context context;

    public UpBarView(Context context) {
        this(context, null);
    }

    public UpBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint(attrs);

    }

    /**
     * The counts are stored as floats, so later comparisons and divisions are float arithmetic.
     */
    public void setData(int currentNum, int totalNum) {
        this.currentNum = currentNum;
        this.totalNum = totalNum;
    }

    private void initPaint(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UpBarView);
        color = typedArray.getColor(R.styleable.UpBarView_itemColor, 0xff000000);
        spaceColor = typedArray.getColor(R.styleable.UpBarView_spaceColor, 0xffffffff);
        padding = typedArray.getDimension(R.styleable.UpBarView_padding, Utils.dip2px(context, 1.0F));
        space = typedArray.getDimension(R.styleable.UpBarView_space, Utils.dip2px(context, 1.0F));
        typedArray.recycle();

        pathBar = new Path();
        pathSpace = new Path();
        pathCurrentLine = new Path();
        viewRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 200x20 px view with padding 2 gives a rectangle from 2 to 198 by 2 to 18, so
        // height is 16, width is 196 and radius is 8.
        viewRect.left = viewRect.top = padding;
        viewRect.right = getMeasuredWidth() - padding;
        viewRect.bottom = getMeasuredHeight() - padding;

        height = viewRect.bottom - viewRect.top;
        width = viewRect.right - viewRect.left;

        radius = height / 2;
        // The cast truncates, so space 3 gives 4 here while drawSpace uses the untruncated 4.5;
        // with space 2 both are 3, giving topSpace 5 and bottomSpace 15 in the example above.
        marginSpace = (int) (1.5 * space);
        topSpace = viewRect.top + marginSpace;
        bottomSpace = viewRect.bottom - marginSpace;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is created on the first draw and reused afterwards; each helper overwrites its
        // colour, style and width.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paint.setColor(color);

        drawBar(canvas);
        drawSpace(canvas);

        drawCurrentLine(canvas);
        drawScale(canvas);

    }

    /**
     * Two filled half-circles (90 to 270 degrees on the left, -90 to 90 on the right) plus a
     * straight stroke as thick as the bar, running between their centres, together form the pill.
     */
    private void drawBar(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);

        radius = height / 2;
        float left = viewRect.left + radius;
        float right = viewRect.right - radius;
        float top = viewRect.top;
        float bottom = viewRect.bottom;

        pathBar.moveTo(left, top);
        RectF arcRect1 = new RectF(viewRect.left, top, viewRect.left + radius * 2, bottom);
        pathBar.addArc(arcRect1, 90, 180);

        pathBar.moveTo(right, top);
        RectF arcRect2 = new RectF(viewRect.right - radius * 2, top, viewRect.right, bottom);
        pathBar.addArc(arcRect2, -90, 180);

        canvas.drawPath(pathBar, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(height);

        canvas.drawLine(left, top + height / 2, right, top + height / 2, paint);
    }

    private void drawSpace(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(space);
        paint.setColor(0xffffffff);

        // This radius is inset by space on each side, for example (16 - 2*2) / 2 = 6, and later
        // steps reuse it.
        radius = (height - space * 2) / 2;

        float margin = (float) (1.5 * space);
        float top = viewRect.top + margin;
        float bottom = viewRect.bottom - margin;
        float left = viewRect.left + radius;
        float right = viewRect.right - radius;

        pathSpace.moveTo(left, top);
        pathSpace.lineTo(right, top);

        pathSpace.moveTo(left, bottom);
        pathSpace.lineTo(right, bottom);

        pathSpace.moveTo(left, top);
        RectF arcRect1 = new RectF(viewRect.left + margin, top, viewRect.left + margin + radius * 2, bottom);
        pathSpace.addArc(arcRect1, 90, 180);

        pathSpace.moveTo(right, top);
        RectF arcRect2 = new RectF(viewRect.right - radius * 2 - margin, top, viewRect.right - margin, bottom);
        pathSpace.addArc(arcRect2, -90, 180);

        canvas.drawPath(pathSpace, paint);

    }

    private void drawCurrentLine(Canvas canvas) {
        // A bar with every cell filled draws no tail; this also covers 0 of 0.
        if (currentNum == totalNum)
            return;
        else {
            initSpaceValue();
            pathCurrentLine.reset();

            // The left white cap is drawn only when no cell is filled; otherwise the filled first
            // cell keeps the item colour there.
            if (currentNum == 0) {
                pathCurrentLine.moveTo(leftSpace, topSpace);
                pathCurrentLine.addArc(new RectF(viewRect.left + marginSpace, topSpace, viewRect.left + marginSpace + radius * 2, bottomSpace), 90, 180);
            }

            pathCurrentLine.moveTo(rightSpace, topSpace);
            RectF arcRect2 = new RectF(viewRect.right - radius * 2 - marginSpace, topSpace, viewRect.right - marginSpace, bottomSpace);
            pathCurrentLine.addArc(arcRect2, -90, 180);

            canvas.drawPath(pathCurrentLine, paint);

            paint.setStrokeWidth(bottomSpace - topSpace);
            // The white band starts after the last filled cell. Example: leftSpace 8, marginSpace
            // 3, unit 46 and currentNum 2 give a band from 103 to rightSpace 192.
            canvas.drawLine(leftSpace + marginSpace + unitWidht * currentNum, topSpace + (bottomSpace - topSpace) / 2, rightSpace, topSpace + (bottomSpace - topSpace) / 2, paint);

        }

    }

    private void drawScale(Canvas canvas) {
        initSpaceValue();

        // currentNum - 1 white dividers separate the filled cells. With unit 46, leftSpace 8,
        // marginSpace 3 and currentNum 2, one divider is drawn at x = 57.
        for (int i = 0; i < currentNum - 1; i++) {
            Log.i("G_C", "drawScale: " + i);
            canvas.drawLine(unitWidht * (i + 1) + leftSpace + marginSpace, topSpace, unitWidht * (i + 1) + leftSpace + marginSpace, bottomSpace, paint);

        }

        paint.setColor(spaceColor);

        // The remaining cells get endNum - 1 dividers in spaceColor. In the same example, endNum
        // is 2 and the only divider sits at 46 + 8 + 3 + 92 = 149.
        float endNum = totalNum - currentNum;
        if (endNum == 0)
            return;
        for (int i = 0; i < endNum - 1; i++) {
            canvas.drawLine(unitWidht * (i + 1) + leftSpace + marginSpace + unitWidht * currentNum, topSpace, unitWidht * (i + 1) + leftSpace + marginSpace + unitWidht * currentNum, bottomSpace, paint);
        }

    }

    /**
     * Sets the white fill paint and recomputes the inset radius, edges and cell width before each
     * use, because drawBar changes radius to the full half-height.
     */
    private void initSpaceValue() {


        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(space);
        paint.setColor(0xffffffff);

        radius = (height - space * 2) / 2;
        leftSpace = viewRect.left + radius;
        rightSpace = viewRect.right - radius;

        //每一格的宽度
        unitWidht = (rightSpace - leftSpace) / totalNum;

    }
}
