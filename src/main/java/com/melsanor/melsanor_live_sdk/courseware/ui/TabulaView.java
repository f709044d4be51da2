/*
 * Draws whiteboard traces (strokes, shapes, text) whose points lie in a 10000 by 10000 coordinate
 * space, scaled to view pixels. setPage replaces the trace list, addTrace and eraseTraces edit it,
 * and onDraw paints each trace with a freshly reset paint. The horizontal scale comes from the
 * measured width. The vertical scale follows the measured height while lockHeight is in effect, or
 * comes from setyRatio once CourseWareView knows the image height, so strokes line up with a
 * taller, scrolled image.
 */
package com.melsanor.melsanor_live_sdk.courseware.ui;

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
    private List<Trace> traces;
    /**
     * 白板宽高比
     */
    private float ratio;
    private Paint paint;
    private TextPaint textPaint;
    private Path path;
    private DashPathEffect dashEffect;
    // 白板坐标到视图的纵向换算系数
    private float yRatio;
    // 白板坐标到视图的横向换算系数
    private float scaleX;
    // 文字换算系数, 兼容成一致
    private float textRatio = 0.f;
    //测量时按视图高度计算yRatio
    private boolean heightLocked;

    public TabulaView(Context context) {
        super(context);
        initPaints();

    }

    public TabulaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint();
        path = new Path();
    }

    /**
     * 从头开始一个新的页面
     */
    public void setPage(Page page, float ratio) {
        this.ratio = ratio;
        int color = (int) page.getiColor();
        // The page color is held as a long; the int cast keeps the low 32 bits as the ARGB color
        // int.
        setBackgroundColor(color);

        Map pageTraces = page.getTraces();
        if (pageTraces != null && pageTraces.size() != 0) {
            // Copies the map's values into a new list, so later adds and erasures leave the page's
            // map unchanged; draw order follows the map's iteration order.
            traces = new ArrayList<>(pageTraces.values());
        } else {
            traces = new ArrayList<>();
        }
        invalidate();
        // requestLayout makes onMeasure recompute the scales for the new page.
        requestLayout();

    }


    public void addTrace(Trace trace) {
        if (traces == null) traces = new ArrayList<>();
        traces.add(trace);
        invalidate();
    }

    /**
     * 移除被擦除的笔迹
     */
    public void eraseTraces(EraseTrace eraseTrace) {
        if (traces == null || traces.size() == 0) return;
        Iterator<Trace> iterator = traces.iterator();
        while (iterator.hasNext()) {
            Trace next = iterator.next();
            // A trace is removed when its id matches any id in the erase list.
            for (int traceId : eraseTrace.getTraceIds()) {
                if(next.getiId() == traceId)
                    iterator.remove();
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // E.g. a width of 800 px gives 0.08 px per unit, so x = 5000 lands at 400 px.
        scaleX = width / 10000.f;
        // Without the lock, yRatio keeps the setyRatio value, which is based on the scaled image
        // height rather than the view height.
        if (heightLocked) yRatio = height  / 10000.f;
    }

    public void setyRatio(float yRatio) {
        heightLocked = false;
        this.yRatio = yRatio;
        invalidate();
    }

    public void lockHeight() {
        heightLocked = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (traces == null || traces.size() == 0) return;
        for (Trace trace : traces) {
            // Resetting for each trace stops settings from one trace, such as a dash effect or
            // bevel join, carrying over to the next.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            int color = (int) trace.getiColor();
            paint.setColor(color);
            paint.setStrokeWidth(trace.getPenWidth());
            drawTrace(canvas, trace);
        }

    }

    /**
     * 这里的坐标都是白板坐标系的坐标
     * 类型: 1-折线 2-直线 3-虚线 4-箭头 5-矩形 6-椭圆 7-文字
     */
    private void drawTrace(Canvas canvas, Trace trace) {

        Point[] points = trace.getPoints();
        int type = trace.getiType();
        switch (type) {
            case 1:
                drawPolyline(canvas, points);
                break;
            case 2:
                drawLine(canvas, points);
                break;
            case 3:
                drawDashed(canvas, points, trace.getPenWidth());
                break;
            case 4:
                drawArrow(canvas, points);
                break;
            case 5:
                drawRect(canvas, points);
                break;
            case 6:
                drawOval(canvas, points);
                break;
            case 7: {
                textPaint.setAntiAlias(true);
                textPaint.setColor((int) trace.getiColor());
                // The font size is scaled by the ratio from setTextRatio, or by 0.8 when none has
                // been set.
                textPaint.setTextSize((trace.getFontSize() * (textRatio<=0?0.8f:textRatio)));
                textPaint.setStrokeWidth(1f);
                drawText(canvas, points, trace.getsText());
                break;
            }
            default:
                break;
        }


    }

    private void drawText(Canvas canvas, Point[] points, String text) {
        // Text uses only the first point, as its top-left corner, but still needs exactly two
        // points; lines wrap at the view width.
        if (points.length != 2) return;
        StaticLayout layout = new StaticLayout(text, textPaint, getWidth(), Layout.Alignment.ALIGN_NORMAL,
                1.f, 0, true);

        canvas.save();
        canvas.translate(points[0].getX() * scaleX, points[0].getY() * yRatio);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * 画折线
     *
     * @param points 折点的集合
     */
    private void drawPolyline(Canvas canvas, Point[] points) {
        // The first point starts the path and each later point adds a segment, so a single point
        // draws nothing visible.
        if (points.length == 0) return;

        path.reset();
        path.moveTo(points[0].getX() * scaleX, points[0].getY() * yRatio);
        for(int i=1;i<points.length;i++){
            path.lineTo(points[i].getX() * scaleX, points[i].getY() * yRatio);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 画直线
     *
     * @param points 端点集合
     */
    private void drawLine(Canvas canvas, Point[] points) {
        if (points.length != 2) return;
        canvas.drawLine(points[0].getX() * scaleX, points[0].getY() * yRatio,
                points[1].getX() * scaleX, points[1].getY() * yRatio,
                paint);
    }

    /**
     * 虚线
     */
    private void drawDashed(Canvas canvas, Point[] points, int penWidth) {
        if (points.length != 2) return;
        // The dash is five pen widths and the gap one, e.g. a 4 px pen draws 20 px dashes with 4
        // px gaps.
        dashEffect = new DashPathEffect(
                new float[]{penWidth * 5, penWidth},
                0);
        paint.setPathEffect(dashEffect);
        path.reset();
        path.moveTo(points[0].getX() * scaleX, points[0].getY() * yRatio);
        path.lineTo(points[1].getX() * scaleX, points[1].getY() * yRatio);
        canvas.drawPath(path, paint);
    }

    private void drawRect(Canvas canvas, Point[] points) {
        paint.setStrokeJoin(Paint.Join.BEVEL);
        if (points.length != 2) return;
        canvas.drawRect(points[0].getX() * scaleX, points[0].getY() * yRatio, points[1].getX() * scaleX, points[1].getY() * yRatio, paint);
    }

    private void drawOval(Canvas canvas, Point[] points) {
        if (points.length != 2) return;
        // The two points are opposite corners of the oval's bounding box.
        canvas.drawOval(new RectF(
                points[0].getX() * scaleX,
                points[0].getY() * yRatio,
                points[1].getX() * scaleX,
                points[1].getY() * yRatio),
                paint);
    }

    /**
     * 画箭头
     */
    public void drawArrow(Canvas canvas, Point[] points) {
        if (points.length != 2) return;
        int startx = (int) (points[0].getX() * scaleX);
        int starty = (int) (points[0].getY() * yRatio);
        int stopx = (int) (points[1].getX() * scaleX);
        int stopy = (int) (points[1].getY() * yRatio);

        // 箭头两翼与线段的夹角
        double arrowAngle = Math.atan(0.4375);
        // 箭头两翼的长度
        double arrowLength = Math.sqrt(76.25);

        int dx = stopx - startx;
        int dy = stopy - starty;
        // Each wing is the line's direction turned by plus or minus arrowAngle and scaled to
        // arrowLength; subtracting it from the tip gives the head's back corners, e.g. for a
        // rightward line, one above-left and one below-left of the tip.
        double[] wing1 = rotateVector(dx, dy, arrowAngle, true, arrowLength);
        double[] wing2 = rotateVector(dx, dy, -arrowAngle, true, arrowLength);

        int x3 = (int) (stopx - wing1[0]);
        int y3 = (int) (stopy - wing1[1]);
        int x4 = (int) (stopx - wing2[0]);
        int y4 = (int) (stopy - wing2[1]);

        canvas.drawLine(startx, starty, stopx, stopy, paint);

        // 绘制箭头

        Path pathline = new Path();
        pathline.moveTo(stopx, stopy);
        pathline.lineTo(x3, y3);
        pathline.lineTo(x4, y4);
        // The closed triangle uses the shared stroke paint, so the head is outlined like the line.
        pathline.close();
        canvas.drawPath(pathline, paint);
    }


    /**
     * @param x  向量坐标x
     * @param y  向量坐标y
     * @param j  旋转的角度
     * @param ok 为true时按给定的长度输出旋转后的向量, 否则返回零向量
     * @param M  向量的输出长度
     */
    private double[] rotateVector(int x, int y, double j, boolean ok, double M) {

        double[] V = new double[2];

        // Rotates (x, y) by angle j in radians with the standard 2D rotation.
        double rx = x * Math.cos(j) - y * Math.sin(j);

        double ry = x * Math.sin(j) + y * Math.cos(j);

        if (ok) {

            // Dividing by W normalizes the rotated vector before scaling it to M; since rotation
            // keeps length, W equals the length of (x, y).
            double W = Math.sqrt(rx * rx + ry * ry);

            V[0] = rx / W * M;

            V[1] = ry / W * M;

        }

        return V;

    }

    public void setTextRatio(float ratio) {
        this.textRatio = ratio;
        invalidate();
    }
}
