/*
 * Rectangle draw item: its bounds come from setBounds or from parsed data, and it is drawn as a
 * rectangle scaled by the item's scale. serialize reads the two-entry points list, not the bounds,
 * so updatePoints must rebuild points before the rectangle is written out.
 */
package com.zalrerex.whiteboard.item;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.ArrayList;

/**
 * ClassicName: RectItem SuperClass: ShapeItem Function: 矩形绘制项
 */
public final class RectItem extends ShapeItem {

    private float left;

    private float top;

    private float right;

    private float bottom;

    public RectItem() {
        // Type code 2 marks rectangles.
        this.type = 2;
    }

    @Override
    public String serialize() {
        // Writes nothing unless exactly two points exist; otherwise the layout is
        // id|visible|x1|y1|x2|y2|rounded stroke width|RGB color|alpha as a fraction, e.g. alpha
        // 128 is written as 0.5019608.
        if (points.size() != 2) {
            return "";
        }
        int lineStrokeColor = ImageLoader.colorToRgb(paint.getColor());
        float maskStartX = points.get(0).x + 0f;
        float maskStartY = points.get(0).y + 0f ;
        float maskEndX = points.get(1).x + 0f;
        float maskEndY = points.get(1).y + 0f;
        return id + "|" + (visible ? "1" : "0") + "|"
                + maskStartX + "|" + maskStartY + "|" + maskEndX + "|" + maskEndY
                + "|" + Math.round(strokeWidth) + "|" + lineStrokeColor
                + "|" + paint.getAlpha() / 255f;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(left * scale, top * scale, right * scale, bottom * scale, paint);
    }

    @Override
    public void parseFields(String[] data) throws IllegalArgumentException {
        // Fields 2 to 5 hold the two corners, in the same order that serialize writes them.
        super.parseFields(data);
        float maskStartX = ImageLoader.parseFloat(data[2]);
        float maskStartY = ImageLoader.parseFloat(data[3]);
        float maskEndX = ImageLoader.parseFloat(data[4]);
        float maskEndY = ImageLoader.parseFloat(data[5]);
        setBounds(maskStartX, maskStartY, maskEndX, maskEndY);
    }

    /**
     * Normalizes any two corners so that left is at most right and top is at most bottom, e.g.
     * (10, 40, 2, 5) gives left 2, top 5, right 10, bottom 40.
     */
    public void setBounds(float x1, float y1, float x2, float y2) {
        this.left = x1 > x2 ? x2 : x1;
        this.right = x1 > x2 ? x1 : x2;
        this.top = y1 > y2 ? y2 : y1;
        this.bottom = y1 > y2 ? y1 : y2;
    }

    public RectF getRect() {
        return new RectF(left, top, right, bottom);
    }

    @Override
    public void updatePoints() {
        // Replaces the list instead of editing it, so later serialization writes the top-left
        // corner first and the bottom-right corner second.
        points = new ArrayList<>();
        points.add(new PointF(left, top));
        points.add(new PointF(right, bottom));
    }
}
