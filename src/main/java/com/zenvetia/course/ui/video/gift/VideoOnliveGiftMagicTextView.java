/*
 * Draws the text twice with the view's own paint: first as a white stroke two dp wide, then filled
 * in the current colour on top, which leaves a white outline.
 */
package com.zenvetia.course.ui.video.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The gift count ("x3") drawn in its colour over a white outline, so it reads on any picture.
 */
public class VideoOnliveGiftMagicTextView extends TextView {

    public VideoOnliveGiftMagicTextView(Context context) {
        super(context);
    }

    public VideoOnliveGiftMagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The colour is set back after the white pass so that getCurrentTextColor still returns
        // the real colour on the next draw.
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}
