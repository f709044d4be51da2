/*
 * Turns the platform SeekBar upright, with 0 at the bottom and the maximum at the top. Measuring
 * and size changes pass the superclass its width and height swapped, so it lays itself out as a
 * horizontal bar as long as this view is tall. onDraw then rotates that drawing into place.
 * Touches skip the horizontal handling and turn the vertical position into progress in
 * setProgressFromY. The listener is also kept here because the start and stop tracking callbacks
 * are raised by hand.
 */
package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直方向的进度条：底部为 0，顶部为最大值。按横向 SeekBar 测量和绘制后旋转 90 度，触摸按纵坐标换算进度。
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * The superclass keeps its own copy of this listener, but this copy is what onTouchEvent uses
     * to call onStartTrackingTouch and onStopTrackingTouch.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the height spec as width and the width spec as height, then swaps the
        // measured result back so the view occupies a tall slot.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // With the translate applied before the rotation, a superclass point (x, y) ends up at (y,
        // height - x). This puts progress 0 at the bottom edge and the bar's far end at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size change with the current size so the superclass lays out track
        // and thumb again for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgressFromY(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressFromY(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                setProgressFromY(event.getY());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            // A cancelled gesture ends tracking but keeps the last progress set during the move.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setProgressFromY(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Guards against a zero or negative span before layout or with oversized padding, which
        // would otherwise divide by zero.
        if (height <= 0) {
            return;
        }
        float fromBottom = getHeight() - getPaddingBottom() - y;
        // Example: height 200 with 10px top and bottom padding gives a 180px span. A touch at
        // y=100 is 90px above the bottom padding, which is 0.5 of the span, so progress is 50 of
        // max 100. Touches beyond either end clamp to 0 or max.
        int progress = Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom / height)));
        setProgress(progress);
    }
}
