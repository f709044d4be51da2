/*
 * Base overlay view that draws every entry in items on a transparent background, applying the
 * view's scale ratio to each one. All three lists are CopyOnWriteArrayList, so onDraw can iterate
 * while subclasses add or remove items without a ConcurrentModificationException. The public
 * constructor passes null attributes and style 0 down the chain, and the three-argument
 * constructor passes 0 to super whatever defStyle is.
 */
package com.zalrerex.whiteboard.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.zalrerex.whiteboard.item.DrawItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseDrawView  extends View{

    protected float scaleRatio = 1;

    private int currentPage = 0;
    /** 绘制项 */
    protected List<DrawItem> items;
    protected List<DrawItem> undoItems;
    protected List<DrawItem> redoItems;

    public BaseDrawView(Context context) {
        this(context, null);
    }
    private BaseDrawView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }
    private BaseDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        items = new CopyOnWriteArrayList<DrawItem>();
        undoItems = new CopyOnWriteArrayList<DrawItem>();
        redoItems = new CopyOnWriteArrayList<DrawItem>();

        setFocusable(true);
        setFocusableInTouchMode(true);

        setBackgroundColor(Color.TRANSPARENT);
    }
    public void clearAll() {
        undoItems.clear();
        items.clear();
        redoItems.clear();
        // Redraws at once so the cleared state shows.
        invalidate();
    }
    public int getRedoListSize() {
        return redoItems.size();
    }
    public int getUndoListSize() {
        return undoItems.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        for (DrawItem drawItem : items) {
            // Sets the scale on every frame, so items added after the last setScaleRatio call
            // still draw at the current ratio.
            drawItem.setScale(scaleRatio);
            drawItem.draw(canvas);
        }
    }

    public void setScaleRatio(float ratio) {

        // Returns early for an unchanged ratio, which avoids a pass over all items.
        if (this.scaleRatio == ratio) {
            return;
        }
        this.scaleRatio = ratio;
        for (DrawItem drawItem : items) {
            drawItem.setScale(ratio);
        }
    }
}
