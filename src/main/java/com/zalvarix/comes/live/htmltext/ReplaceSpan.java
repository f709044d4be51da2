/*
 * Draws a replacement span as its own text over a line, measured with the span's own paint rather
 * than the paint the layout passes in. setSpanText decides what is drawn and how wide it is.
 * getSize reports the larger of that text's width and a fixed minimum, and draw reuses that width
 * for the line.
 */
package com.zalvarix.comes.live.htmltext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * A fill-in blank in a question stem: its text drawn over an underline, at least a few characters
 * wide so an empty blank still shows.
 */
public class ReplaceSpan extends ReplacementSpan {

    /**
     * Four ideographic spaces. Only their measured width is used, as the floor for the span's
     * size.
     */
    private static final String MIN_WIDTH_TEXT = "\u3000\u3000\u3000\u3000";

    private final Context mContext;
    private final TextPaint mPaint;
    private String mText = "";
    private int mIndex;

    public ReplaceSpan(Context context, TextPaint paint) {
        mContext = context;
        mPaint = paint;
    }

    public void setSpanText(String text) {
        // Null becomes the empty string, so measureText and drawText never receive null.
        mText = text == null ? "" : text;
    }

    public void setSpanIndex(int index) {
        mIndex = index;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.max(mPaint.measureText(mText), mPaint.measureText(MIN_WIDTH_TEXT));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = getSize(paint, text, start, end, null);
        canvas.drawText(mText, x, y, mPaint);
        // The line sits 4 pixels below the baseline y and spans the full reported width, so an
        // empty text still shows a line as wide as the four-space floor.
        canvas.drawLine(x, y + 4, x + width, y + 4, mPaint);
    }
}
