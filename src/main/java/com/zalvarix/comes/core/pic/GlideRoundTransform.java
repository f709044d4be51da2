/*
 * Glide bitmap transformation that redraws each decoded bitmap at its own size with rounded
 * corners. Glide calls transform, which hands the source to roundCrop. roundCrop draws into a
 * pooled ARGB_8888 bitmap, or a new one when the pool has none. The corner radius is fixed at
 * construction, converted from dp to pixels.
 */
package com.zalvarix.comes.core.pic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    public GlideRoundTransform() {
        // Default corner radius is 4 dp.
        this(4);
    }

    public GlideRoundTransform(int dp) {
        DisplayMetrics metrics=Resources.getSystem().getDisplayMetrics();
        // Pixels equal density times dp, so at density 2.0 the default 4 dp becomes an 8 px
        // radius; this uses system-wide metrics, not an activity's.
        radius= metrics.density*dp;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the source bitmap's
        // dimensions.
        return roundCrop(pool,toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool,Bitmap source){
        if(source==null) return null;
        Bitmap result=pool.get(source.getWidth(),source.getHeight(),Bitmap.Config.ARGB_8888);
        if(result==null){
            result=Bitmap.createBitmap(source.getWidth(),source.getHeight(),Bitmap.Config.ARGB_8888);
        }
        Canvas canvas=new Canvas(result);
        Paint paint=new Paint();
        // The shader paints the source's own pixels inside whatever shape is drawn next, so
        // drawing a rounded rectangle crops the corners away.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF=new RectF(0f,0f,source.getWidth(),source.getHeight());
        //rectF 圆角矩形的左 顶 右 底的坐标
        canvas.drawRoundRect(rectF,radius,radius,paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
