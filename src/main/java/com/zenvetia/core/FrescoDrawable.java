/*
 * Serves as an image placeholder in a TextView that is filled in asynchronously: loadImage fetches
 * the encoded bytes through Fresco's pipeline, decodes them into a GifDrawable or a bitmap
 * drawable, and stores the result in drawable. draw forwards to that inner drawable and, through
 * checkBounds, sizes both it and this wrapper to the image's aspect ratio with the width capped to
 * the screen. When the size changes, the TextView's text is set again so layout picks up the new
 * bounds. Until a result arrives nothing is drawn.
 */
package com.zenvetia.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.core.utils.FrescoUtils;
import com.zenvetia.core.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

public class FrescoDrawable extends BitmapDrawable {

    private static String TAG = FrescoDrawable.class.getSimpleName();
    protected Drawable drawable;
    private TextView textView;
    private Context context;

    public FrescoDrawable(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            // Bounds are rechecked on every draw, but setBounds and the text refresh only happen
            // when the computed size differs from the current one, so the refresh does not repeat
            // forever.
            checkBounds();
            drawable.draw(canvas);
        }
    }

    private void checkBounds() {
        final int maxWidth = drawable.getIntrinsicWidth();
        // The width is the intrinsic width passed through Utils.dip2px, then capped at the screen
        // width minus 72dp.
        final int maxEmotionSmallSize = Math.round(Utils.dip2px(context, maxWidth));
        final float scale = (float) maxWidth / (float) drawable.getIntrinsicHeight();
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 限制最大宽度为屏幕宽度减去72dp
        final int paddingLandscape = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72.0F, metrics);
        final int maxEmotionLargeSize = metrics.widthPixels - paddingLandscape;
        final int emotionSize = Math.min(maxEmotionLargeSize, maxEmotionSmallSize);
        // The height keeps the aspect ratio: an intrinsic size of 100x50 gives a scale of 2, so a
        // width of 200 yields a height of 100. A zero intrinsic height makes the scale infinite
        // and the height 0.
        final int height = (int) (emotionSize / scale);

        if (getBounds().right != emotionSize || getBounds().bottom != height) {
            setBounds(0, 0, emotionSize, height);
            drawable.setBounds(0, 0, emotionSize, height);

            // post runs the refresh on the TextView's UI thread, which matters because checkBounds
            // is also reached from the Fresco callback on whatever thread delivers the result.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // 重新设置文本以刷新显示
                    textView.setText(textView.getText());
                }
            });
        }
    }

    //加载图片
    public void loadImage(String url, final int width, final int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource;
        // The encoded, undecoded bytes are fetched so the format can be checked here and GIF data
        // handed to GifDrawable.
        dataSource = Fresco.getImagePipeline().fetchEncodedImage(request, this);
        BaseDataSubscriber subscriber = new BaseDataSubscriber() {
            @Override
            protected void onNewResultImpl(DataSource dataSource) {
                // Only the final result is used; intermediate results are ignored.
                if (dataSource.isFinished()) {
                    CloseableReference<PooledByteBuffer> ref = (CloseableReference<PooledByteBuffer>) dataSource.getResult();
                    if (ref != null) {
                        try {
                            PooledByteBuffer result = ref.get();
                            InputStream is = new PooledByteBufferInputStream(result);
                            ImageFormat format;
                            try {
                                format = ImageFormatChecker.getInstance().determineImageFormat(is);
                            } catch (IOException ex) {
                                // If the header cannot be read, the bytes take the bitmap branch.
                                format = DefaultImageFormats.JPEG;
                            }
                            if (format == DefaultImageFormats.GIF) {
                                try {
                                    // A GIF that fails to decode leaves drawable as it was.
                                    drawable = new GifDrawable(is);
                                } catch (IOException e) {
                                }
                            } else {
                                drawable = FrescoUtils.bitmap2Drawable(BitmapFactory.decodeStream(is));
                                // Scaling needs both width and height above zero; otherwise the
                                // bitmap keeps its decoded size.
                                if (width > 0 && height > 0) {
                                    drawable = FrescoUtils.zoomDrawable(drawable, width, height);
                                }
                            }
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                Closeables.closeQuietly(is);
                            }
                            if (drawable != null) {
                                checkBounds();
                            }
                        } finally {
                            // Closing the reference releases the pooled buffer, and it runs even
                            // if decoding throws.
                            CloseableReference.closeSafely(ref);
                        }
                    }
                }
            }

            // A failed fetch changes nothing, so draw keeps skipping while drawable is null.
            @Override
            protected void onFailureImpl(DataSource dataSource) {
            }
        };
        // CallerThreadExecutor runs the subscriber callbacks on the thread that delivers the
        // result, without switching threads.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

}
