/*
 * Draws a circular progress indicator: a filled disc, a full background ring just outside it, and
 * a clockwise progress arc over that ring starting at the top, with either a percentage or status
 * text, or a status image, in the middle. Every color, text and image is chosen per status from
 * values read once from XML attributes in initAttrs. changeStatus and setProgress store new state
 * and request a redraw, and onDraw then recomputes the center and paints the layers in a fixed
 * order. All layers share one Paint that each draw helper resets before use.
 */
package com.zalvarix.comes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalvarix.comes.R;

public class RoundSeekBar extends View {
    /**
     * Status codes pick which of the six per-status colors and images the draw methods use;
     * changeStatus accepts only these six values.
     */
    public static final int STATUS_UNDOWNLOAD = 0;//初始
    public static final int STATUS_DOING = 1;//下载
    public static final int STATUS_PAUSE = 2;//暂停
    public static final int STATUS_WAITING = 3;//等待
    public static final int STATUS_FINISH = 4;//完成
    public static final int STATUS_ERROR = 5;//错误

    /**
     * Radius of the filled center disc in pixels; the ring is drawn just outside it and the icon
     * size is derived from it.
     */
    private float mRadius; // 半径
    private float mRingRadius; // 圆环半径
    private float mStrokeWidth; // 圆环宽度
    /**
     * Denominator for both the arc sweep and the percentage text; drawText shows "0%" when it is
     * zero.
     */
    private long mTotalProgress = 100L; // 总进度
    private long mProgress; // 当前进度

    /**
     * Recomputed from the current view size at the start of every onDraw, so the draw helpers must
     * only run after that.
     */
    private int mXCenter;
    private int mYCenter;
    /**
     * Target edge length that getBitmap subsamples decoded images toward.
     */
    private int mImageWidth;//小图标直径
    /**
     * Shared by all draw helpers; each one resets it first so no style, color or stroke width
     * carries over from the previous layer.
     */
    private Paint mPaint;

    private int mCircleColor_undownload;
    private int mCircleColor_doing;
    private int mCircleColor_pause;
    private int mCircleColor_waiting;
    private int mCircleColor_finish;
    private int mCircleColor_error;

    private int mRingColor_undownload; // 圆环颜色
    private int mRingColor_doing;
    private int mRingColor_pause;
    private int mRingColor_waiting;
    private int mRingColor_finish;
    private int mRingColor_error;

    private int mRingBgColor_undownload; // 圆环背景颜色
    private int mRingBgColor_doing;
    private int mRingBgColor_pause;
    private int mRingBgColor_waiting;
    private int mRingBgColor_finish;
    private int mRingBgColor_error;

    private boolean isText; // 是否显示中间的进度
    private float mTextSize; // 中间进度百分比的字符串的字体
    private int mTextColor_doing;
    private int mTextColor_pause;
    private int mTextColor_waiting;
    private String mText_pause;
    private String mText_waiting;

    private int mImage_undownload;
    private int mImage_doing;
    private int mImage_pause;
    private int mImage_waiting;
    private int mImage_finish;
    private int mImage_error;

    /**
     * One of the STATUS_ constants, set from the rsb_status attribute or by changeStatus.
     */
    private int status;//当前状态

    public RoundSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public RoundSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Values other than the six constants match no case, so status stays as it was and no redraw
     * is requested. Holds the same lock as setProgress.
     */
    public void changeStatus(int status) {
        synchronized (this) {
            switch (status) {
                case STATUS_UNDOWNLOAD:
                case STATUS_DOING:
                case STATUS_PAUSE:
                case STATUS_WAITING:
                case STATUS_FINISH:
                case STATUS_ERROR:
                    this.status = status;
                    invalidate();
                    break;
            }
        }
    }

    /**
     * Only stores the value and requests no redraw, so the new total shows on the next invalidate,
     * for example from setProgress.
     */
    public void setTotalProgress(long totalProgress) {
        mTotalProgress = totalProgress;
    }

    /**
     * Progress is stored as given, without clamping to the total, and a redraw is requested.
     */
    public void setProgress(long progress) {
        synchronized (this) {
            mProgress = progress;
            invalidate();
        }
    }

    /**
     * Called by every constructor; attrs may be null, in which case every attribute read falls
     * back to its default.
     */
    public void init(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        mPaint = new Paint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundSeekBar);
        status = typedArray.getInt(R.styleable.RoundSeekBar_rsb_status, STATUS_UNDOWNLOAD);
        // Defaults are raw pixels: a 60 px disc radius and a 10 px stroke.
        mRadius = typedArray.getDimensionPixelSize(R.styleable.RoundSeekBar_rsb_roundRadius, 60);
        mStrokeWidth = typedArray.getDimension(R.styleable.RoundSeekBar_rsb_strokeWidth, 10);
        mTotalProgress = typedArray.getInteger(R.styleable.RoundSeekBar_rsb_totalProgress, 100);
        mProgress = typedArray.getInteger(R.styleable.RoundSeekBar_rsb_progress, 0);

        mCircleColor_undownload = typedArray.getColor(R.styleable.RoundSeekBar_rsb_circleColor_undownload, Color.WHITE);
        mCircleColor_doing = typedArray.getColor(R.styleable.RoundSeekBar_rsb_circleColor_doing, Color.WHITE);
        mCircleColor_pause = typedArray.getColor(R.styleable.RoundSeekBar_rsb_circleColor_pause, Color.WHITE);
        mCircleColor_waiting = typedArray.getColor(R.styleable.RoundSeekBar_rsb_circleColor_waiting, Color.WHITE);
        mCircleColor_finish = typedArray.getColor(R.styleable.RoundSeekBar_rsb_circleColor_finish, Color.WHITE);
        mCircleColor_error = typedArray.getColor(R.styleable.RoundSeekBar_rsb_circleColor_error, Color.WHITE);

        mRingColor_undownload = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringColor_undownload, 0xffe5e5e5);
        mRingColor_doing = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringColor_doing, 0xff0093ff);
        mRingColor_pause = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringColor_pause, 0xffe5e5e5);
        mRingColor_waiting = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringColor_waiting, 0xff0093ff);
        mRingColor_finish = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringColor_finish, 0xffe5e5e5);
        mRingColor_error = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringColor_error, 0xffe5e5e5);

        mRingBgColor_undownload = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringBgColor_undownload, 0xffe5e5e5);
        mRingBgColor_doing = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringBgColor_doing, 0xffe5e5e5);
        mRingBgColor_pause = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringBgColor_pause, 0xffe5e5e5);
        mRingBgColor_waiting = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringBgColor_waiting, 0xffe5e5e5);
        mRingBgColor_finish = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringBgColor_finish, 0xffe5e5e5);
        mRingBgColor_error = typedArray.getColor(R.styleable.RoundSeekBar_rsb_ringBgColor_error, 0xffe5e5e5);

        // Puts the stroke's center line half a stroke outside the disc, so the band covers mRadius
        // to mRadius + stroke; with 60 and 10 the ring radius is 65 and the band spans 60 to 70.
        mRingRadius = mRadius + mStrokeWidth / 2;
        // With radius 60 and stroke 10: 2 * 50 / 1.4 = 71.4, truncated to 71 px.
        mImageWidth = (int) (2 * (mRadius - mStrokeWidth) / 1.4f);

        isText = typedArray.getBoolean(R.styleable.RoundSeekBar_rsb_isText, true);
        mTextSize = typedArray.getDimension(R.styleable.RoundSeekBar_rsb_textSize, 20);
        mTextColor_doing = typedArray.getColor(R.styleable.RoundSeekBar_rsb_textColor_doing, 0xffff7767);
        mTextColor_pause = typedArray.getColor(R.styleable.RoundSeekBar_rsb_textColor_pause, 0xffff7767);
        mTextColor_waiting = typedArray.getColor(R.styleable.RoundSeekBar_rsb_textColor_waiting, 0xffcccccc);

        // Both are null when the attribute is absent; drawText turns null into an empty string.
        mText_pause = typedArray.getString(R.styleable.RoundSeekBar_rsb_textPause);
        mText_waiting = typedArray.getString(R.styleable.RoundSeekBar_rsb_textWaiting);

        // Each image falls back to a built-in drawable when its attribute is not set.
        mImage_undownload = typedArray.getResourceId(R.styleable.RoundSeekBar_rsb_image_undownload, R.drawable.ic_roundseek_undownload);
        mImage_doing = typedArray.getResourceId(R.styleable.RoundSeekBar_rsb_image_doing, R.drawable.ic_roundseek_doing);
        mImage_pause = typedArray.getResourceId(R.styleable.RoundSeekBar_rsb_image_pause, R.drawable.ic_roundseek_pause);
        mImage_waiting = typedArray.getResourceId(R.styleable.RoundSeekBar_rsb_image_waiting, R.drawable.ic_roundseek_waiting);
        mImage_finish = typedArray.getResourceId(R.styleable.RoundSeekBar_rsb_image_finish, R.drawable.ic_roundseek_finish);
        mImage_error = typedArray.getResourceId(R.styleable.RoundSeekBar_rsb_image_error, R.drawable.ic_roundseek_error);
        // The TypedArray must be recycled once all values have been read.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted back to front: disc, full ring background, progress arc, then either
        // text or image, depending on isText.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        drawCirleBG(canvas, mPaint);
        drawRingBG(canvas, mPaint);
        drawRing(canvas, mPaint);
        if (isText) {
            drawText(canvas, mPaint);
        } else {
            drawImage(canvas, mPaint);
        }
    }

    private void drawCirleBG(Canvas canvas, Paint paint) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setAntiAlias(true);
        switch (status) {
            case STATUS_UNDOWNLOAD:
                paint.setColor(mCircleColor_undownload);
                break;
            case STATUS_DOING:
                paint.setColor(mCircleColor_doing);
                break;
            case STATUS_PAUSE:
                paint.setColor(mCircleColor_pause);
                break;
            case STATUS_WAITING:
                paint.setColor(mCircleColor_waiting);
                break;
            case STATUS_FINISH:
                paint.setColor(mCircleColor_finish);
                break;
            case STATUS_ERROR:
                paint.setColor(mCircleColor_error);
                break;
        }
        paint.setStyle(Paint.Style.FILL);
        // The disc ends exactly where the ring band begins, so the two do not overlap.
        canvas.drawCircle(mXCenter, mYCenter, mRadius, paint);
    }

    private void drawRingBG(Canvas canvas, Paint paint) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setAntiAlias(true);
        switch (status) {
            case STATUS_UNDOWNLOAD:
                paint.setColor(mRingBgColor_undownload);
                break;
            case STATUS_DOING:
                paint.setColor(mRingBgColor_doing);
                break;
            case STATUS_PAUSE:
                paint.setColor(mRingBgColor_pause);
                break;
            case STATUS_WAITING:
                paint.setColor(mRingBgColor_waiting);
                break;
            case STATUS_FINISH:
                paint.setColor(mRingBgColor_finish);
                break;
            case STATUS_ERROR:
                paint.setColor(mRingBgColor_error);
                break;
        }
        // A full 360-degree stroked arc, so the background band is always a complete ring that the
        // progress arc then covers.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        RectF oval = new RectF();
        oval.left = mXCenter - mRingRadius;
        oval.top = mYCenter - mRingRadius;
        // The bounding square has side 2 * mRingRadius centered on the view, so right works out to
        // mXCenter + mRingRadius.
        oval.right = mXCenter - mRingRadius + 2 * mRingRadius;
        oval.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
        canvas.drawArc(oval, 0, 360, false, paint);
    }

    /**
     * 画圆环
     */
    private void drawRing(Canvas canvas, Paint paint) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        switch (status) {
            case STATUS_UNDOWNLOAD:
                paint.setColor(mRingColor_undownload);
                break;
            case STATUS_DOING:
                paint.setColor(mRingColor_doing);
                break;
            case STATUS_PAUSE:
                paint.setColor(mRingColor_pause);
                break;
            case STATUS_WAITING:
                paint.setColor(mRingColor_waiting);
                break;
            case STATUS_FINISH:
                paint.setColor(mRingColor_finish);
                break;
            case STATUS_ERROR:
                paint.setColor(mRingColor_error);
                break;
        }
        paint.setStrokeWidth(mStrokeWidth);
        RectF oval = new RectF();
        oval.left = mXCenter - mRingRadius;
        oval.top = mYCenter - mRingRadius;
        oval.right = mXCenter - mRingRadius + 2 * mRingRadius;
        oval.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
        // Android measures angles clockwise from 3 o'clock, so 270 starts the arc at 12 o'clock;
        // progress 25 of 100 gives a 90-degree sweep, a quarter turn clockwise.
        canvas.drawArc(oval, 270, (1f * (float) mProgress / (float) mTotalProgress) * 360, false, paint);
    }

    /**
     * 画进度百分比字符串
     */
    private void drawText(Canvas canvas, Paint paint) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Statuses other than doing, pause and waiting keep this empty text, so nothing visible is
        // drawn.
        String text = "";
        switch (status) {
            case STATUS_DOING:
                // Multiplies before the long division so small ratios keep their value: progress
                // 37 of total 200 gives 3700 / 200 = 18, shown as "18%".
                text = mTotalProgress == 0 ? "0%" : mProgress * 100 / mTotalProgress + "%";
                paint.setColor(mTextColor_doing);
                break;
            case STATUS_PAUSE:
                text = mText_pause;
                paint.setColor(mTextColor_pause);
                break;
            case STATUS_WAITING:
                text = mText_waiting;
                paint.setColor(mTextColor_waiting);
                break;
        }
        if (text == null) text = "";
        paint.setTextSize(mTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full line height from ascent to descent, rounded up to whole pixels.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        float textWidth = paint.measureText(text, 0, text.length());
        // Centers horizontally by the measured width; placing the baseline a quarter of the line
        // height below center roughly centers the glyphs vertically.
        canvas.drawText(text, mXCenter - textWidth / 2, mYCenter + textHeight / 4, paint);
    }

    /**
     * Decodes the status image on every call; when the configured resource decodes to null, the
     * built-in drawable for that status is tried instead.
     */
    private void drawImage(Canvas canvas, Paint paint) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Bitmap bitmap = null;
        switch (status) {
            case STATUS_UNDOWNLOAD:
                bitmap = getBitmap(mImage_undownload);
                if (bitmap == null) {
                    bitmap = getBitmap(R.drawable.ic_roundseek_undownload);
                }
                break;
            case STATUS_DOING:
                bitmap = getBitmap(mImage_doing);
                if (bitmap == null) {
                    bitmap = getBitmap(R.drawable.ic_roundseek_doing);
                }
                break;
            case STATUS_PAUSE:
                bitmap = getBitmap(mImage_pause);
                if (bitmap == null) {
                    bitmap = getBitmap(R.drawable.ic_roundseek_pause);
                }
                break;
            case STATUS_WAITING:
                bitmap = getBitmap(mImage_waiting);
                if (bitmap == null) {
                    bitmap = getBitmap(R.drawable.ic_roundseek_waiting);
                }
                break;
            case STATUS_FINISH:
                bitmap = getBitmap(mImage_finish);
                if (bitmap == null) {
                    bitmap = getBitmap(R.drawable.ic_roundseek_finish);
                }
                break;
            case STATUS_ERROR:
                bitmap = getBitmap(mImage_error);
                if (bitmap == null) {
                    bitmap = getBitmap(R.drawable.ic_roundseek_error);
                }
                break;
        }
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Centers the bitmap at its decoded size, which getBitmap only subsamples by powers of
            // two, so it is not scaled to mImageWidth exactly.
            canvas.drawBitmap(bitmap, mXCenter - width / 2, mYCenter - height / 2, paint);
        }
    }

    /**
     * Two-pass decode: reads only the dimensions, picks a power-of-two sample size that keeps both
     * edges at least mImageWidth, then decodes the pixels at that size.
     */
    private Bitmap getBitmap(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(this.getResources(), id, options);
        int heightRatio = options.outHeight;
        int widthRatio = options.outWidth;

        // The sample doubles only while both halved edges stay at or above mImageWidth: a 300x300
        // image with target 71 gives 150 and 75 (sample 2, then 4), then 37 stops the loop, so it
        // decodes at 75x75.
        int sampleSize = 1;
        while (true) {
            widthRatio >>= 1;
            if (widthRatio < mImageWidth) {
                break;
            }
            heightRatio >>= 1;
            if (heightRatio < mImageWidth) {
                break;
            }
            sampleSize = sampleSize << 1;
        }

        options.inSampleSize = sampleSize;
        // Second pass decodes the real pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(this.getResources(), id, options);
    }

}
