/*
 * Draws a column of index letters in equal-height cells and, while a finger is down, maps its y
 * position to a cell and tells the listener each time the cell changes. setLetter replaces the
 * letters and asks for a new measure, since the wrapped size depends on them.
 */
package com.zalvarix.comes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index letters; touching or sliding over a letter reports it.
 */
public class QuickIndexView extends View {

    public interface OnIndexChangeListener {
        void onIndexChange(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    /**
     * Last reported cell, or -1 after the finger lifts, so the same letter fires again on the next
     * touch.
     */
    private int touchIndex = -1;
    private OnIndexChangeListener onIndexChangeListener;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels with the font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetter(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        requestLayout();
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    /**
     * Wrapped, the bar is one line of text per letter high and a little wider than its widest
     * letter, so a list beside it keeps the rest of the space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float line = metrics.bottom - metrics.top;
        float widest = 0;
        for (String letter : letters) {
            widest = Math.max(widest, paint.measureText(letter));
        }
        // Twice the larger of the widest letter and the line height, plus padding; resolveSize
        // lets an exact or at-most spec override this.
        int width = (int) Math.ceil(Math.max(widest, line) * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(line * letters.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellHeight() {
        // The real height shared equally; 0 with no letters keeps the touch maths from dividing by
        // zero.
        return letters.length == 0 ? 0 : (float) getHeight() / letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        for (int i = 0; i < letters.length; i++) {
            // Baseline at the cell's centre plus a third of the text size, which places the glyphs
            // roughly centred in the cell.
            canvas.drawText(letters[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // E.g. a 260px bar with 26 letters has 10px cells, so y = 35 gives index 3.
                int index = cellHeight() == 0 ? -1 : (int) (event.getY() / cellHeight());
                // Only a change to a valid cell is reported, so sliding within one letter calls
                // the listener once.
                if (index != touchIndex && index >= 0 && index < letters.length) {
                    touchIndex = index;
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onIndexChange(letters[index]);
                    }
                }
                return true;
            default:
                touchIndex = -1;
                return true;
        }
    }
}
