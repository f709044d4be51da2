/*
 * Draws a short bar with rounded corners in a fixed color, centered horizontally and raised a
 * small gap above the bottom of its bounds. The bar sizes are fixed in dp when the drawable is
 * constructed.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zenvetia.core.utils.Utils;

public class ZenvetiaTabDrawable extends Drawable {

    private Paint paint;
    private float barHeight;
    private float bottomGap;
    private float barWidth;
    private float cornerRadius;

    public ZenvetiaTabDrawable(Context context) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#CE0000"));
        barHeight = Utils.dip2px(context, 2);
        bottomGap = Utils.dip2px(context, 3);
        barWidth = Utils.dip2px(context, 25);
        cornerRadius = Utils.dip2px(context, 50);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        // The horizontal offset is half the spare width. For example, bounds 200 wide with bottom
        // 100, a 50px bar, 4px height and 6px gap give left 75, right 125, top 90 and bottom 94.
        float startPoint = (rect.right - rect.left - barWidth) / 2;

        RectF rectF = new RectF();
        rectF.left = startPoint;
        rectF.top = rect.bottom - barHeight - bottomGap;
        rectF.right = rect.right - startPoint;
        rectF.bottom = rect.bottom - bottomGap;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
