package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * A fill-in blank in a question stem: its answer drawn over an underline, at least a few characters
 * wide so an empty blank still shows. A tap on it (on release) goes to the listener with the
 * blank's index.
 */
public class ReplaceSpan extends ReplacementSpan {

    private static final String MIN_WIDTH_TEXT = "\u3000\u3000\u3000\u3000";

    private final Context mContext;
    private final TextPaint mPaint;
    private String mText = "";
    private Object mObject;
    private int mIndex;
    private OnClickListener mOnClickListener;

    public ReplaceSpan(Context context, TextPaint paint) {
        mContext = context;
        mPaint = paint;
    }

    public void setOnReplaceSpanClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setSpanText(String text) {
        mText = text == null ? "" : text;
    }

    public String getSpanText() {
        return mText;
    }

    public void setSpanObject(Object object) {
        mObject = object;
    }

    public Object getSpanObject() {
        return mObject;
    }

    public void setSpanIndex(int index) {
        mIndex = index;
    }

    /** Draws the answer and the line in this colour resource. */
    public void setDrawTextColor(int colorRes) {
        mPaint.setColor(mContext.getResources().getColor(colorRes));
    }

    /** A touch on the blank; the tap counts when the finger is lifted. */
    public void clickSpan(TextView widget, Spannable buffer, boolean isDown, int x, int y, int line, int offset) {
        if (!isDown && mOnClickListener != null) {
            mOnClickListener.OnClick(widget, mIndex, this);
        }
    }

    /** The blank tapped from code, as when the user taps it. */
    public void clickSpan(TextView widget) {
        if (mOnClickListener != null) {
            mOnClickListener.OnClick(widget, mIndex, this);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.max(mPaint.measureText(mText), mPaint.measureText(MIN_WIDTH_TEXT));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = getSize(paint, text, start, end, null);
        canvas.drawText(mText, x, y, mPaint);
        canvas.drawLine(x, y + 4, x + width, y + 4, mPaint);
    }

    public interface OnClickListener {
        void OnClick(TextView v, int id, ReplaceSpan replaceSpan);
    }
}
