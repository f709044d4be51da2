/*
 * Touch-driven drawing overlay. Each touch event goes to the current brush, which adds to or
 * updates items; on finger-up the newest item goes to the DrawEventListener and the list is
 * cleared. drawType selects the brush, and all drawing brushes are built from the shared paint,
 * while the eraser gets textPaint. Stroke width and text size are kept as on-screen values and
 * divided by scaleRatio before use, so items hold unscaled sizes. Text mode (5) takes no strokes:
 * text comes from createText, which builds a TextItem and hands it to the listener without adding
 * it to items.
 */
package com.zalrerex.whiteboard.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.zalrerex.whiteboard.brush.DashedBrush;
import com.zalrerex.whiteboard.brush.EraserBrush;
import com.zalrerex.whiteboard.brush.HighlighterBrush;
import com.zalrerex.whiteboard.brush.MarkerBrush;
import com.zalrerex.whiteboard.brush.PenBrush;
import com.zalrerex.whiteboard.brush.ScalableBrush;
import com.zalrerex.whiteboard.brush.ShapeBrush;
import com.zalrerex.whiteboard.config.WhiteboardConfig;
import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.item.RectItem;
import com.zalrerex.whiteboard.item.TextItem;
import com.zalrerex.whiteboard.util.IdGenerator;

/**
 * ClassicName：DrawView
 * SuperClass：BaseDrawView
 * Function：手画图，添加文本绘制方法 createText
 */
public final class DrawView extends BaseDrawView {

    /**
     * 画笔显示
     */
    private Paint paint;

    /**
     * Gray stroke paint used only to build the eraser brush.
     */
    private Paint textPaint;

    /**
     * 当前画笔的笔刷特征
     */
    private ScalableBrush brush;

    /**
     * 事件监听
     */
    private DrawEventListener listener;

    private float strokeWidth = 5.0f;
    /**
     * Screen pixel size, set from 15sp in the constructor; createText divides it by scaleRatio.
     */
    private float textSize;
    private int color = Color.BLACK;
    private Paint.Style style = Paint.Style.STROKE;

    /**
     * Brush code: 0 pen, 1 highlighter, 2 marker, 3 shape, 4 dashed, 5 text, 15 eraser.
     */
    private int drawType = 0;

    public DrawView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);

        // Converts 15sp into pixels for the current display density.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15, getContext().getResources().getDisplayMetrics());
        brush = new PenBrush(paint);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.GRAY);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeWidth(3.0f);
    }

    /**
     * 设置视图比例
     *
     * @param ratio 目标比例
     */
    @Override
    public void setScaleRatio(float ratio) {
        super.setScaleRatio(ratio);
        // The field stays the on-screen width and the paint gets it divided by the ratio, e.g.
        // width 5 at ratio 2 sets the paint to 2.5.
        paint.setStrokeWidth(strokeWidth / ratio);
        setCommendScaleRatio(ratio);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int type) {
        drawType = type;
        // Each case makes a fresh brush around the current paint, or textPaint for the eraser. An
        // unlisted code keeps the previous brush but still rescales it.
        switch (drawType) {
            case 0:
                brush = new PenBrush(paint);
                break;
            case 1:
                brush = new HighlighterBrush(paint);
                break;
            case 2:
                brush = new MarkerBrush(paint);
                break;
            case 3:
                brush = new ShapeBrush(paint);
                break;
            case 4:
                brush = new DashedBrush(paint);
                break;
            case 5:
                // 文本模式不更换笔刷
                return;
            case 15:
                brush = new EraserBrush(textPaint);
                break;
            default:
                break;
        }
        setCommendScaleRatio(scaleRatio);
    }

    /**
     * 重置笔刷管理类的缩放比例
     *
     * @param ratio 目标比例
     */
    private void setCommendScaleRatio(float ratio) {
        if (brush != null) {
            brush.setScaleRatio(ratio);
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Divides by the current ratio, the same way setScaleRatio does.
        paint.setStrokeWidth(this.strokeWidth / scaleRatio);
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
        paint.setStyle(style);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        // Stored in screen pixels; it only affects text created afterwards through createText.
        this.textSize = textSize;
    }

    /**
     * 设置画笔
     *
     * @param paint 新的画笔
     */
    public void setPaint(Paint paint) {
        if (paint != null) {
            // Only replaces the field; brushes pick up the new paint when setDrawType creates them
            // again.
            this.paint = paint;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In text mode all events are consumed and nothing is drawn.
        if (drawType != 5) {
            //绘制的处理都交由笔刷管理类的实例处理，这里不处理
            if (brush == null || items == null) {
                return true;
            }
            // The brush returns whether it handled the event.
            boolean flag = brush.handleTouch(items, event);

            if (event.getAction() == MotionEvent.ACTION_MOVE && flag) {
                // While the brush is drawing, the parent, such as InterceptScrollView, is told not
                // to intercept, so a stroke is not taken over as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (flag && items.size() > 0 && listener != null) {
                    // The brush is assumed to have added the stroke just finished as the last
                    // element.
                    DrawItem drawItem = items.get(items.size() - 1);
                    //向监听发送绘制数据
                    if (brush instanceof EraserBrush) {
                        // The eraser reports only a rectangle's bounds, through onRectChanged, and
                        // any other item type is dropped.
                        if (drawItem != null && drawItem instanceof RectItem) {
                            RectF rectF = ((RectItem) drawItem).getRect();
                            listener.onRectChanged(rectF);
                        }
                    } else {
                        listener.onDrawDataChanged(drawItem);
                    }
                }
                // Cleared on every finger-up, listener or not, so this view only ever holds the
                // stroke being drawn; finished strokes live wherever the listener puts them.
                items.clear();
            }

            if (flag) {
                invalidate();
            }
            // Always consumes the event, so touches never reach views beneath.
            return true;
        }
        return true;
    }

    /**
     * 视图交互事件监听
     */
    public interface DrawEventListener {
        void onDrawDataChanged(DrawItem drawItem);

        void onRectChanged(RectF rectF);
    }

    public void setOnEventListener(DrawEventListener listener) {
        this.listener = listener;
    }

    /**
     * 创建一个文本的绘制项
     * @param context 上下文
     * @param text 文本内容
     * @param x 按下x
     * @param y 按下y
     * @return 创建成功的绘制项
     */
    public DrawItem createText(Context context, String text, int x, int y) {
        // Touch coordinates are converted to unscaled ones, e.g. x = 300 at ratio 1.5 becomes 200.
        DrawItem textItem = new TextItem(
                text, x / scaleRatio,
                y / scaleRatio, paint);

        // The scale is set before the text size so that setTextSize computes (textSize / ratio) *
        // ratio, which gives the paint exactly textSize on screen.
        textItem.setScale(scaleRatio);
        ((TextItem) textItem).setTextSize(textSize / scaleRatio);

        // Appends a counter to the id provider's value, because the default provider repeats
        // within one millisecond; the id looks like <provider id>_t3.
        textItem.id = IdGenerator.currentId() + "_t"
                + (WhiteboardConfig.tempIdSeq++);
        // Type 5 matches the text draw type.
        textItem.type = 5;

        if (listener != null) {
            listener.onDrawDataChanged(textItem);
        }
        return textItem;
    }
}
