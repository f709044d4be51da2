/*
 * Draws a scrolling view's full content into a new bitmap. The bitmap is sized to the view's width
 * and the summed height of its children, and the background drawable is drawn first, under the
 * view.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

/**
 * Draws the whole content of a scrolling view, over the given background, into a bitmap.
 */
public class ScreenShotUtil {

    public static Bitmap getBitmapByView(Activity activity, ViewGroup scrollView, int backgroundRes) {
        int height = 0;
        // The children's heights are summed because the scroll view's own height is only the
        // visible part. For example, one child 2400 high inside a view 1200 high gives 2400.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = scrollView.getWidth();
        // A view not yet laid out has zero width or height, and createBitmap would throw on that,
        // so it returns null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so 1080 × 2400 needs about 10 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = ContextCompat.getDrawable(activity, backgroundRes);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        // Drawing after the background puts the view's pixels on top, so transparent areas show
        // the background.
        scrollView.draw(canvas);
        return bitmap;
    }
}
