/*
 * Compresses an image file into a JPEG output that fits the size limit from
 * getNeedCompressFileSize. compressImage first clears any old output and makes its folder. It then
 * transcodes with libjpeg, scaled in eighths, lowering quality from 100 one step at a time until
 * the file fits or quality falls below getCompressMinQuality. If that pass fails, it falls back to
 * decoding a subsampled Bitmap and re-encoding it the same way from quality 90. Size limits, paths
 * and sample-size helpers come from the ImageCompress base class.
 */
package com.zenvetia.core.utils.imagecompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.imagepipeline.nativecode.JpegTranscoder;
import com.zenvetia.core.utils.AndroidUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JpegImageCompress extends ImageCompress {

    private static final String TAG = JpegImageCompress.class.getName();

    public JpegImageCompress(File targetImg) {
        super(targetImg);
    }

    @Override
    protected boolean compressImage(File targetImg, File compressSaveImg, ZenveTiaSize zenveTiaSize) {
        Log.d(TAG, "compressImage starttime" + System.currentTimeMillis());
        boolean isCompressSuccess;
        // An old output is removed first, and if it cannot be deleted the whole compression
        // returns false instead of writing over it.
        if (compressSaveImg.exists()) {
            if (!compressSaveImg.delete()) {
                return false;
            }
        }
        // Missing parent folders are created, and a failure to create them also returns false.
        if (!compressSaveImg.getParentFile().exists()) {
            if (!compressSaveImg.getParentFile().mkdirs()) {
                return false;
            }

        }
        //libJpeg压缩到指定尺寸
        isCompressSuccess = compressByLibjpeg(targetImg, compressSaveImg, zenveTiaSize);
        Log.d(TAG, "compressImage compressByLibjpeg stop" + System.currentTimeMillis());
        Log.d(TAG, "compressImage compressByLibjpeg result" + isCompressSuccess);
        // A failed libjpeg pass can leave a partial file, so deletion is retried once after a 100
        // ms pause. If the file still cannot be deleted, output moves to a new path from
        // createCompressPath, which is handed to updateCompressSaveImg.
        if (!isCompressSuccess) {
            //利用系统API按比例缩放
            if (compressSaveImg.exists() && !compressSaveImg.delete()) {
                Log.d(TAG, "compressImage compressSaveImg.deletefalse");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (compressSaveImg.exists() && !compressSaveImg.delete()) {
                Log.d(TAG, "compressImage compressSaveImg.delete twicefalse");
                //无法删除目标文件，换一个新文件来输出
                compressSaveImg = createCompressPath(compressSaveImg);
                updateCompressSaveImg(compressSaveImg);
            }
            // The Bitmap result replaces the libjpeg result and is what the method returns.
            isCompressSuccess = compressByBitmap(targetImg, compressSaveImg, zenveTiaSize);
            Log.d(TAG, "compressImage compressByBitmap stop" + System.currentTimeMillis());
            Log.d(TAG, "compressImage compressByLibjpeg result" + isCompressSuccess);
        }
        return isCompressSuccess;
    }

    /**
     * 调用系统API压缩 Dalvik/art 分别取不同的解码参数
     * @param zenvetiaSize 目标大小
     */
    protected boolean compressByBitmap(@NonNull File targetImg, @NonNull File compressSaveImg, @NonNull ZenveTiaSize zenvetiaSize) {
        OutputStream outputStream = null;
        boolean isCompressSuccess = false;
        Bitmap bitmap = null;
        // Bitmap re-encoding starts at quality 90, while the libjpeg pass starts at 100.
        int quality = 90 ;
        // The sample size shrinks the decoded bitmap, using getCompressImageSize as both the
        // required width and height, and the base-class variant also receives the source file.
        int inSampleSize = calculateInSampleSizeUnofficial(zenvetiaSize);
        // Decode options depend on the runtime: Lollipop and later get the ART options and older
        // versions the Dalvik ones, both with the same sample size.
        BitmapFactory.Options options = AndroidUtils.isSupportVersion(Build.VERSION_CODES.LOLLIPOP)
                ? getArtBitmapFactoryOptions(inSampleSize, null)
                : getDalvikBitmapFactoryOptions(inSampleSize, null);
        try {
            // If decodeFile returns null, the loop is skipped and the method returns false.
            bitmap = BitmapFactory.decodeFile(targetImg.getAbsolutePath(), options);
            if (bitmap != null) {
                while(true){
                    // Each pass rewrites the output from scratch, so the length checked below
                    // belongs only to this pass.
                    if (compressSaveImg.exists() && !compressSaveImg.delete()) {
                        return false;
                    }
                    outputStream = new FileOutputStream(compressSaveImg);
                    boolean tmpResult = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // A false from Bitmap.compress ends the loop as a failure. Example: if the
                    // minimum quality were 60, oversized passes would run at 90, 89 and so on down
                    // to 60 and then 59, and the 59 file is kept as a success even if it is still
                    // too large.
                    if (!tmpResult) {
                        break;
                    } else if (compressSaveImg.length() <= getNeedCompressFileSize()) {
                        isCompressSuccess = true;
                        break;
                    } else if (quality >= getCompressMinQuality()) {
                        //每次降低1，如果大于目标值继续
                        quality -= 1;
                    } else {
                        //已到最低质量，保留当前结果
                        isCompressSuccess = true;
                        break;
                    }
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            // The stream may already be closed by the loop, so closing it again here only covers
            // exceptions, and its IOException is ignored. The bitmap is recycled on every exit,
            // including the early return false.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return isCompressSuccess;
    }

    /**
     * 使用libjpeg压缩
     * @param zenvetiaSize 原图大小
     */
    private boolean compressByLibjpeg(@NonNull File targetImg, @NonNull File compressSaveImg, @NonNull ZenveTiaSize zenvetiaSize) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean isCompressSuccess = false;
        try {
            // scaleSize is the numerator of an n/8 output scale for the transcoder.
            int scaleSize = calLibjpegScaleSize(zenvetiaSize);
            int quality = 100;
            while(true){
                if (compressSaveImg.exists() && !compressSaveImg.delete()) {
                    return false;
                }
                // Each pass reopens the source, because the transcoder reads the stream to its
                // end.
                inputStream = new FileInputStream(targetImg);
                outputStream = new FileOutputStream(compressSaveImg);
                // The arguments are no rotation (0), scale scaleSize/8 and the current quality.
                JpegTranscoder.transcodeJpeg(inputStream, outputStream, 0, scaleSize,quality);
                outputStream.close();
                inputStream.close();
                if (compressSaveImg.length() <= getNeedCompressFileSize()) {
                    isCompressSuccess = true;
                    break;
                } else if (quality >= getCompressMinQuality()) {
                    //每次降低1，如果大于目标值继续
                    quality -= 1;
                } else {
                    //已到最低质量，保留当前结果
                    isCompressSuccess = true;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed again so that a pass interrupted by an exception does not
            // leak them.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return isCompressSuccess;
    }

    /**
     * 计算libjpeg库压缩缩放比例（分母为8）
     * \see {@link com.facebook.imagepipeline.nativecode.JpegTranscoder}
     */
    private int calLibjpegScaleSize(@NonNull ZenveTiaSize zenvetiaSize) {
        //宽高较小的一边
        int originSize = Math.min(zenvetiaSize.getWidth(), zenvetiaSize.getHeight());
        // Example: a target of 1280 with a shorter side of 1920 gives 10240/1920, floored to 5, so
        // the output is 5/8 scale and the short side becomes 1200. The value is never below 1, and
        // it is capped at 8, so the image is never enlarged.
        int scaleSize = (int) (Math.floor(getCompressImageSize() * 8 / originSize));
        if (scaleSize < 1) {
            scaleSize = 1;
        }
        if (scaleSize > 8) {
            scaleSize = 8;
        }
        return scaleSize;
    }

    /**
     * 计算缩放倍数 使用系统APi
     *
     * @param zenvetiaSize 原图的宽高和缩放比例
     * @return 缩放比例
     */
    protected int calculateInSampleSize(@NonNull ZenveTiaSize zenvetiaSize) {
        // Passes getCompressImageSize as both the required width and the required height to the
        // base-class overload.
        return calculateInSampleSize(zenvetiaSize.getWidth(), zenvetiaSize.getHeight(), getCompressImageSize(), getCompressImageSize());
    }

    protected int calculateInSampleSizeUnofficial(@NonNull ZenveTiaSize zenvetiaSize) {
        // Same bounds as calculateInSampleSize, but this overload also receives the source file
        // from getTargetImg.
        return calculateInSampleSizeUnofficial(zenvetiaSize.getWidth(), zenvetiaSize.getHeight(), getCompressImageSize(), getCompressImageSize(), getTargetImg());
    }



}
