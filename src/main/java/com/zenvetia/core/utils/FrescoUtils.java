package com.zenvetia.core.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco and drawable helpers.
 */
public class FrescoUtils {

    /**
     * Whether the image is already in Fresco's memory or disk cache.
     */
    public static boolean hasFrescoCache(Uri uri) {
        if (uri == null) {
            return false;
        }
        return Fresco.getImagePipeline().isInBitmapMemoryCache(uri) || Fresco.getImagePipeline().isInDiskCacheSync(uri);
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }

    /**
     * The drawable drawn at width x height.
     */
    public static Drawable zoomDrawable(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
