/*
 * Image view that reports the pixel size of each bitmap it is given to a SizeListener and tracks
 * whether a placeholder is showing. setPlaceHolder shows a drawable without reporting anything.
 * Any other drawable clears the placeholder flag and, if it is a non-empty BitmapDrawable, reports
 * its size.
 */
package com.melsanor.melsanor_live_sdk.courseware.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 监听了imageview的setImageDrawable和setImageBitmap
 */
public class ImageLoadedView extends AppCompatImageView {

    private boolean placeholderShown = false;

    private SizeListener listener;

    public void setImageLoadListener(SizeListener listener) {
        this.listener = listener;
    }

    public ImageLoadedView(Context context) {
        super(context);
    }

    public ImageLoadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoadedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @see #setImageDrawable(Drawable)
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // The platform wraps the bitmap in a BitmapDrawable and passes it through
        // setImageDrawable, so bitmaps reach the size callback too.
        super.setImageBitmap(bm);
    }

    public void setPlaceHolder(Drawable drawable) {
        setScaleType(ImageView.ScaleType.CENTER);
        placeholderShown = true;
        // Calls the superclass directly so the override below neither clears the flag nor reports
        // the placeholder's size.
        super.setImageDrawable(drawable);

    }
    /**
     * @see #setImageBitmap(Bitmap)
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);

        placeholderShown = false;
        if(drawable == null) return;
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        if(bitmap==null) return;
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return;
        if (listener == null) return;
        // The width goes first, into the parameter named h; CourseWareView stores it as
        // imageHeight and scales by it.
        listener.onImageSize(bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public boolean isPlaceholderShown() {
        return placeholderShown;
    }

    public interface SizeListener{
        /**
         *  监听图片大小变化的回调
         * @param userImage true-图片已加载, 需要通知加载成功
         */
        void onImageSize(int h, int w, boolean userImage);
    }

}
