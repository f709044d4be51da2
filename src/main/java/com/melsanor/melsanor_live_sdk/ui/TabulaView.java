/*
 * Renders a whiteboard page as a list of traces (freehand paths, lines, dashed lines, arrows,
 * rectangles, ovals and text) and redraws the whole list on every onDraw. initTabula replaces the
 * list and background from a Page, drawTrace appends one trace and removeTrace drops traces by id,
 * each then calling invalidate. onMeasure derives the horizontal scale from the measured width,
 * while the vertical scale follows the height only after resetYRatio and otherwise keeps the value
 * given to setyRatio. One Paint and one Path are shared by all traces, so each trace
 * re-initialises them before drawing.
 */
package com.melsanor.melsanor_live_sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EraseTrace;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Point;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TabulaView extends View {

    private Paint mPaint;
    private Path mPath;
    private DashPathEffect dashPathEffect;
    private TextPaint mTextPaint;

    // Trace coordinates are in a 0..10000 space; these scale them to view pixels
    private float xRatio;
    private float yRatio;

    /**
     * When true, onMeasure recomputes yRatio from the height; setyRatio clears it so a fixed
     * vertical scale survives later layouts.
     */
    private boolean isReset;

    private List<Trace> traces;

    private float ratio;

    /**
     * Multiplier for trace font sizes; zero or negative falls back to 0.8.
     */
    private float textRatio = 0;

    public TabulaView(Context context) {
        super(context);
        initView();
    }

    public TabulaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint();
        mPath = new Path();
    }

    /**
     * Drops any earlier traces and takes the page's traces in the map's iteration order, which
     * becomes drawing order, so later entries paint over earlier ones; requestLayout makes
     * onMeasure recompute the scales.
     */
    public void initTabula(Page page, float ratio) {
        this.ratio = ratio;
        setBackgroundColor((int) page.getiColor());
        Map<Integer, Trace> traceMap = page.getTraces();
        if (traceMap == null || traceMap.size() == 0) {
            traces = new ArrayList<>();
        } else {
            traces = new ArrayList<>(traceMap.values());
        }
        invalidate();
        requestLayout();
    }

    /**
     * The list is created lazily so a trace can arrive before initTabula; the new trace is drawn
     * last, on top of the rest.
     */
    public void drawTrace(Trace trace) {
        if (traces == null) {
            traces = new ArrayList<>();
        }
        traces.add(trace);
        invalidate();
    }

    /**
     * Removes every trace whose id appears in the erase packet, going through the iterator so
     * removing while looping does not throw ConcurrentModificationException.
     */
    public void removeTrace(EraseTrace eraseTrace) {
        if (traces == null || traces.size() == 0) {
            return;
        }

        Iterator<Trace> iter = traces.iterator();
        while(iter.hasNext()){
            Trace trace = iter.next();
            for (int traceId : eraseTrace.getTraceIds()) {
                if (trace.getiId() == traceId) {
                    iter.remove();
                }
            }
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a width of 1080 gives xRatio 0.108, so a point at x = 5000 lands at 540 px.
        xRatio = (float) width / 10000;
        if (isReset) {
            yRatio = (float) height / 10000;
        }
    }

    public void setyRatio(float yRatio) {
        isReset = false;
        this.yRatio = yRatio;
        invalidate();
    }

    public void resetYRatio() {
        isReset = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (traces == null || traces.size() == 0) {
            return;
        }

        for(Trace trace : traces) {
            // Reset is needed because renderDashLine installs a path effect and renderRect a
            // stroke join; without it they would leak into the following traces.
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor((int) trace.getiColor());
            mPaint.setStrokeWidth(trace.getPenWidth());
            render(canvas, trace);
        }
    }

    private void render(Canvas canvas, Trace trace) {
        Point[] points = trace.getPoints();
        switch (trace.getiType()) {
            case 1:
                drawFreePath(canvas, points);
                break;
            case 2:
                drawLine(canvas, points);
                break;
            case 3:
                renderDashLine(canvas, points, trace.getPenWidth());
                break;
            case 4:
                renderAL(canvas, points);
                break;
            case 5:
                renderRect(canvas, points);
                break;
            case 6:
                renderOval(canvas, points);
                break;
            case 7:
                mTextPaint.setAntiAlias(true);
                mTextPaint.setColor((int) trace.getiColor());
                // Example: font size 20 with textRatio unset (0) gives 16 px; with textRatio 1.5
                // it gives 30 px.
                mTextPaint.setTextSize(trace.getFontSize() * (textRatio <= 0 ? 0.8f : textRatio));
                mTextPaint.setStrokeWidth(1);
                renderText(canvas, points, trace.getsText());
                break;
        }

    }

    private void renderText(Canvas canvas, Point[] points, String text) {
        // Only the first point positions the text, yet exactly two points are required, as for the
        // other two-point shapes.
        if (points.length != 2) {
            return;
        }

        // Text wraps at the full view width; the canvas is moved so the layout's top-left sits at
        // the scaled first point.
        StaticLayout staticLayout = new StaticLayout(text, mTextPaint, getWidth(),
                Layout.Alignment.ALIGN_NORMAL,1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(points[0].getX() * xRatio, points[0].getY() * yRatio);
        staticLayout.draw(canvas);
        canvas.restore();

    }

    /**
     * Joins consecutive points with straight segments in array order; an empty array draws
     * nothing.
     */
    private void drawFreePath(Canvas canvas, Point[] points) {
        if (points.length == 0) {
            return;
        }
        mPath.reset();
        mPath.moveTo(points[0].getX() * xRatio, points[0].getY() * yRatio);
        for (int i = 1; i < points.length; i++) {
            mPath.lineTo(points[i].getX() * xRatio, points[i].getY() * yRatio);
        }
        canvas.drawPath(mPath, mPaint);

    }

    private void drawLine(Canvas canvas, Point[] points) {
        if (points.length != 2) {
            return;
        }
        canvas.drawLine(points[0].getX() * xRatio, points[0].getY() * yRatio,
                points[1].getX() * xRatio, points[1].getY() * yRatio,
                mPaint);
    }

    private void renderDashLine(Canvas canvas, Point[] points, int penWidth) {
        if (points.length != 2) {
            return;
        }

        // Dashes are five pen widths on and one off, in unscaled pixels; e.g. pen width 2 gives 10
        // px dashes with 2 px gaps.
        dashPathEffect = new DashPathEffect(new float[] { penWidth * 5, penWidth }, 0);
        mPaint.setPathEffect(dashPathEffect);
        mPath.reset();
        mPath.moveTo(points[0].getX() * xRatio, points[0].getY() * yRatio);
        mPath.lineTo(points[1].getX() * xRatio, points[1].getY() * yRatio);
        canvas.drawPath(mPath, mPaint);

    }

    private void renderRect(Canvas canvas, Point[] points) {
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        if (points.length == 2) {
            canvas.drawRect(points[0].getX() * xRatio, points[0].getY() * yRatio,
                    points[1].getX() * xRatio, points[1].getY() * yRatio,
                    mPaint);
        }
    }

    private void renderOval(Canvas canvas, Point[] points) {
        if (points.length == 2) {
            RectF oval=new RectF(points[0].getX() * xRatio, points[0].getY() * yRatio,  //左上角的坐标
                    points[1].getX() * xRatio, points[1].getY() * yRatio); // 右下角的坐标
            canvas.drawOval(oval, mPaint);
        }

    }
    /**
     * Draws a shaft from the first to the second point and a triangular head at the second point.
     * The head has a fixed pixel size: H is its height and L half its base, so each side lies
     * atan(3.5/8) ≈ 0.41 rad off the shaft and is sqrt(8² + 3.5²) ≈ 8.73 px long.
     */
    public void renderAL(Canvas canvas, Point[] points) {
        if (points.length != 2) {
            return;
        }
        int sx=(int) (points[0].getX() * xRatio);
        int sy=(int) (points[0].getY() * yRatio);
        int ex=(int) (points[1].getX() * xRatio);
        int ey=(int) (points[1].getY() * yRatio);
        double H=8; // 箭头高度
        double L=3.5; // 底边的一半
        int x_3=ex; int y_3=ey;
        int x_4;
        int y_4;
        double awrad=Math.atan(L/H); // 箭头角度
        double arraow977=Math.sqrt(H*H+L*L); // 箭头的长度
        // The shaft vector (end minus start) is rotated both ways and scaled to the side length;
        // subtracting each result from the end point gives the two base corners of the head.
        double[] arrXY_1=rotateVec(ex - sx, ey - sy, awrad,true,arraow977);
        double[] arrXY_2=rotateVec(ex - sx, ey - sy,-awrad,true,arraow977);
        double x_1=ex - arrXY_1[0]; // x'
        double y_1=ey - arrXY_1[1]; // y'
        double x_2=ex - arrXY_2[0]; // x''
        double y_2=ey - arrXY_2[1]; // y''

        x_3=new Double(x_3).intValue();
        y_3=new Double(y_3).intValue();
        x_4=new Double(x_1).intValue();
        y_4=new Double(y_1).intValue();
        int x_5=new Double(x_2).intValue();
        int y_5=new Double(y_2).intValue();
        //画线
        canvas.drawLine(sx, sy, ex, ey, mPaint);

        // The paint style is STROKE, so the head is drawn as an outline, not filled.
        Path triangle = new Path();
        triangle.moveTo(x_3, y_3);
        triangle.lineTo(x_4, y_4);
        triangle.lineTo(x_5, y_5);
        triangle.close();
        //画箭头
        canvas.drawPath(triangle, mPaint);
    }

    /**
     * Applies the standard 2D rotation by ang radians and, when isChLen is set, rescales the
     * result to newLen; otherwise both entries stay 0. Example: (10, 0) rotated by 0 and scaled to
     * 8.73 gives (8.73, 0).
     */
    private double[] rotateVec(int px, int py, double ang, boolean isChLen, double newLen){
        double mathstr[]=new double[2];
        // 矢量旋转函数，参数：原始矢量，旋转角度，是否改变长度，新长度
        double vx=px * Math.cos(ang) - py * Math.sin(ang);
        double vy=px * Math.sin(ang) + py * Math.cos(ang);
        if(isChLen){
            double d=Math.sqrt(vx * vx + vy * vy);
            vx=vx / d * newLen;
            vy=vy / d * newLen;
            mathstr[0]=vx;
            mathstr[1]=vy;
        }
        return mathstr;
    }

    /**
     * Invalidates at once so text traces are redrawn with the new size.
     */
    public void setTextRatio(float textRatio) {
        this.textRatio = textRatio;
        invalidate();
    }
}
