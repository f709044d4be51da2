/*
 * An image view that reports each real bitmap it is given to one registered listener, passing the
 * bitmap's width and height. A placeholder is shown without that report, so the listener hears
 * only about the real page image. CourseWareView uses the reported size to scale and scroll the
 * page.
 */
package com.melsanor.melsanor_live_sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageLoadedView extends AppCompatImageView {

    private OnImageLoadedListener onImageLoadedListener;

    public ImageLoadedView(Context context) {
        super(context);
    }

    public ImageLoadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoadedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageLoadListener(OnImageLoadedListener onImageLoadedListener) {
        this.onImageLoadedListener = onImageLoadedListener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

    }

    /**
     * Calling super skips the override below, so the placeholder does not reach the listener;
     * CENTER shows it at its own size.
     */
    public void setPlaceHolder(Drawable drawable) {
        setScaleType(ImageView.ScaleType.CENTER);
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if(drawable == null)    return;

        // Only bitmap drawables with a nonzero size are reported; anything else is shown but gives
        // no size.
        if(!(drawable instanceof BitmapDrawable)) return;

        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();

        if(bitmap == null) return;

        if(bitmap.getWidth() == 0 || bitmap.getHeight() == 0)  return;

        if(onImageLoadedListener == null) return;

        onImageLoadedListener.onImageLoaded(bitmap.getWidth(),bitmap.getHeight());
    }

    /**
     * 通知控件图片已加载
     */
    public interface OnImageLoadedListener {
        public void onImageLoaded(int width, int height);
    }
}
