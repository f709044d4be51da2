/*
 * Draws a circular progress indicator: a thin, half-transparent white ring drawn once into a
 * bitmap in the constructor, with a filled wedge inside it that grows clockwise from twelve
 * o'clock. Callers drive the wedge with setLevel, and onLevelChange turns the level into degrees
 * and invalidates.
 */
package com.zenvetia.core.ui.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zenvetia.core.utils.Utils;

/**
 * 画一个圆圈
 */

public class CustomProgressDrawable extends Drawable {

    public CustomProgressDrawable(Context context, int measuredWidth, int measuredHeight) {
        // Sizes below 1 are raised to 1 because Bitmap.createBitmap rejects zero or negative
        // dimensions.
        if(measuredWidth < 1){
            measuredWidth = 1;
        }
        if(measuredHeight < 1){
            measuredHeight = 1;
        }
        width = measuredWidth;
        height = measuredHeight;
        progressWidth = (int)Utils.dip2px(context, 30f);
        circleDrawable = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleDrawable);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#80ffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.dip2px(context, 1));
        // The ring's 17.5dp radius puts it just outside the 30dp square that the wedge fills.
        canvas.drawCircle(measuredWidth /2,measuredHeight/2, Utils.dip2px(context, 17.5f), paint);
    }

    private RectF rectF;
    private Paint paint;
    private Bitmap circleDrawable;
    private int width, height, progressWidth;
    private float progress = 30f;


    @Override
    public void draw(@NonNull Canvas canvas) {

        canvas.drawBitmap(circleDrawable, 0,0,new Paint());
        if(rectF == null){
            // Built once and then cached, so the bounds follow the constructor's size, not later
            // setBounds calls. Integer division centres a square progressWidth wide.
            rectF = new RectF(
                    (width - progressWidth) /2,
                    (height - progressWidth) /2,
                    (width + progressWidth) /2,
                    (height + progressWidth) /2
            );
        }
        if(paint == null){
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#80ffffff"));
        }
        Log.e("duoduo", "progress:" + (progress - 90));
        // A start angle of 270 is twelve o'clock, and useCenter true fills a pie slice instead of
        // stroking an arc.
        canvas.drawArc(rectF,270, progress, true, paint);

    }



    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    protected boolean onLevelChange(int level) {
        if(level < 0){
            progress = 0f;
        }
        else if(level > 10000){
            progress = 10000f;
        }
        else {
            progress = level;
        }
        // The clamped level, 0 to 10000, becomes a percentage and then a sweep of 30 to 360
        // degrees. For example, level 5000 gives 50, and 30 + 165 = 195 degrees.
        progress = progress / 100f;
        progress = 30f + 3.3f * progress;
        invalidateSelf();
        return true;
    }
}
