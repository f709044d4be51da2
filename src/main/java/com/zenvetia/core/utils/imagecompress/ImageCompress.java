/*
 * Decides whether an image file needs compressing and, if it does, has a format-specific subclass
 * write a smaller copy while keeping the EXIF orientation. The Builder checks the file header to
 * choose the PNG or JPEG subclass and copies its thresholds into the new instance before
 * doCompress is called. doCompress first compares the byte length with compressFileLength and the
 * shorter pixel side with compressImageSize. Only when both are exceeded does it call the abstract
 * compressImage with the save path from getCompressSaveImg. Otherwise it copies the original to
 * the explicit save path, or returns the original itself.
 */
package com.zenvetia.core.utils.imagecompress;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 图片压缩处理类
 * 可以选择指定 指定文件目录进行压缩（保证原文件还在，如果原文件大小小于文件压缩指定阀值则直接copy）
 * 未指定文件默认会在后面拼接 "_cps" 后缀 + 提示
 */

public abstract class ImageCompress {

    private static final String TAG = ImageCompress.class.getName();

    /**
     * mCompressSaveImg is the caller's explicit output path from the Builder and may be null;
     * tempCompressSaveImg is the derived "_cps" path, created lazily only when no explicit path is
     * set.
     */
    private File mTargetImg;
    private File mCompressSaveImg;
    private File tempCompressSaveImg;

    /**
     * 当值大于等于这个值的时候压缩
     */
    private long compressFileLength;

    /**
     * 压缩图片大小的时候以短边为压缩的临界尺寸
     */
    private int compressImageSize;

    /**
     * 当小于该值的时候不再进行质量压缩
     */
    private int compressImageQuality;

    /**
     * 300 * 1024 = 307200 bytes; a file of exactly that length already counts as needing
     * compression because isNeedCompress uses >=.
     */
    private static final long DEFAULT_NEED_COMPRESS_FILE_LENGTH = 300 * 1024;

    private static final int DEFAULT_NEED_COMPRESS_MIN_QUALITY = 30;

    private static final int DEFAULT_IMAGE_COMPRESS_IMAGE_SIZE = 1080;

    protected ImageCompress(File targetImg) {
        mTargetImg = targetImg;
    }

    /**
     * Turns the EXIF orientation code into clockwise degrees; any other code, including flips,
     * normal and the 0 returned on read failure, gives 0.
     */
    protected static int getImageRotateAngle(File targetImg) {
        int digree = 0;
        int ori = getImageRotate(targetImg);
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                digree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                digree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                digree = 270;
                break;
        }

        return digree;
    }

    /**
     * A file without an orientation tag yields ORIENTATION_NORMAL, while an unreadable file yields
     * 0, so callers can get either value for "no rotation".
     */
    protected static int getImageRotate(File targetImg) {
        int ori = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(targetImg.getAbsolutePath());
            ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Log.d(TAG, "getImageRotate exception");
            e.printStackTrace();
        }
        return ori;
    }

    /**
     * doCompress uses this to write the orientation read from the source onto the compressed
     * output, so the new file's tag matches the source's.
     */
    protected static void setImageRotate(File targetImg, int ori) {
        try {
            ExifInterface exifInterface = new ExifInterface(targetImg.getAbsolutePath());
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ori));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            Log.d(TAG, "setImageRotate exception");
            e.printStackTrace();
        }
    }

    /**
     * Because inJustDecodeBounds is set, only the header is parsed and no pixel memory is
     * allocated; a file the decoder can't read gives Android's -1 width and height.
     */
    public static ZenveTiaSize getImageSize(File source) {
        Log.d(TAG, "getimageSize path" + source.getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        return new ZenveTiaSize(options.outWidth, options.outHeight);
    }

    /**
     * With RGB_565 as the fallback config, each pixel takes 2 bytes instead of the 4 of ARGB_8888
     * and the alpha channel is dropped.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static BitmapFactory.Options getDalvikBitmapFactoryOptions(int sampleSize,
                                                                      Bitmap.Config bitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = (bitmapConfig != null) ? bitmapConfig :
                Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = sampleSize;
        Log.d(TAG, "getDalvikBitmapFactoryOptions sampleSize" + sampleSize + " bitmapconfig" + options.inPreferredConfig);
        return options;
    }

    /**
     * Same defaults as the Dalvik variant, but it asks for a mutable bitmap and leaves out the
     * purgeable and input-sharing flags.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static BitmapFactory.Options getArtBitmapFactoryOptions(int sampleSize,
                                                                   Bitmap.Config bitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPreferredConfig = (bitmapConfig != null) ? bitmapConfig : Bitmap.Config.RGB_565;
        options.inSampleSize = sampleSize;
        options.inMutable = true;
        Log.d(TAG, "getArtBitmapFactoryOptions sampleSize" + sampleSize + " bitmapconfig" + options.inPreferredConfig);
        return options;
    }

    /**
     * A name without a dot keeps the whole name as its base. For example "photo.png" in the same
     * directory becomes "photo_cps.jpgsl".
     */
    protected static File createCompressPath(File targetFile) {
        String originName = targetFile.getName();
        int dotIndex = originName.lastIndexOf(POINT);
        String name = (dotIndex >= 0 ? originName.substring(0, dotIndex) : originName)
                + COMPRESS_SUFFIX + JPG_SUFFIX;
        File newCompressPath = new File(targetFile.getParent(), name);

        Log.d(TAG, "createCompressPath " + newCompressPath.toString());
        return newCompressPath;
    }

    @SuppressWarnings("unused")
    protected int getCompressMinQuality() {
        return compressImageQuality;
    }

    protected int getCompressImageSize() {
        return compressImageSize;
    }

    protected File getTargetImg() {
        return mTargetImg;
    }

    protected long getNeedCompressFileSize() {
        return compressFileLength;
    }

    /**
     * Compares the raw byte length, so a missing file (length 0) never reaches the threshold
     * unless it is 0 or negative, and a negative threshold set through the Builder makes every
     * file qualify.
     */
    protected boolean isNeedCompress() {
        long compressSize = getNeedCompressFileSize();
        long imgSize = mTargetImg.length();
        return (imgSize >= compressSize);
    }

    /**
     * Only the shorter side counts, so with the default 1080 a 1080x1920 image is not resized
     * (1080 is not > 1080) while 1200x1920 is.
     */
    protected boolean needSizeCompress(ZenveTiaSize size) {
        int minSize = Math.min(size.getWidth(), size.getHeight());
        return minSize > getCompressImageSize();
    }

    /**
     * Returns the file the caller should use: the compressed output, a copy at the explicit save
     * path, or the untouched original when the file is missing, small enough, or compression
     * fails.
     */
    public File doCompress() {
        File compressResultImg;

        if (mTargetImg != null && mTargetImg.exists()) {
            // Orientation is read before compressImage runs so that it can be written back onto
            // the new file afterwards.
            int ori = getImageRotate(getTargetImg());
            Log.d(TAG, "doCompress start" + System.currentTimeMillis());
            if (!isNeedCompress()) {
                if (mCompressSaveImg != null && copyFileUsingNIO(mTargetImg, mCompressSaveImg)) {
                    compressResultImg = mCompressSaveImg;
                    Log.d(TAG, "doCompress notcompress copy file stop" + System.currentTimeMillis());
                } else {
                    compressResultImg = mTargetImg;
                    Log.d(TAG, "doCompress notcompress copy file false stop" + System.currentTimeMillis());
                }
            } else {
                ZenveTiaSize originFileSize = getImageSize(mTargetImg);
                // A file over the byte threshold whose shorter side is already within
                // compressImageSize is treated like a small file and is copied, not re-encoded.
                if (!needSizeCompress(originFileSize)) {
                    if (mCompressSaveImg != null && copyFileUsingNIO(mTargetImg, mCompressSaveImg)) {
                        compressResultImg = mCompressSaveImg;
                        Log.d(TAG, "doCompress notcompress copy file size stop" + System.currentTimeMillis());
                    } else {
                        compressResultImg = mTargetImg;
                        Log.d(TAG, "doCompress notcompress size copy file false stop" + System.currentTimeMillis());
                    }
                } else {
                    // Subclasses may call updateCompressSaveImg during this call, so
                    // getCompressSaveImg is queried again afterwards, not cached locally.
                    boolean isSuccess = compressImage(mTargetImg, getCompressSaveImg(), originFileSize);
                    if (isSuccess && mCompressSaveImg != null && !mCompressSaveImg.equals(getCompressSaveImg())) {
                        //如果压缩的图片文件和原文件不是同一个 && 压缩成功 && 压缩存储路径不为null
                        if (copyFileUsingNIO(mTargetImg, mCompressSaveImg)) {
                            compressResultImg = getCompressSaveImg();
                            Log.d(TAG, "doCompress compress copy file stop" + System.currentTimeMillis());
                            setImageRotate(getCompressSaveImg(), ori);
                        } else {
                            setImageRotate(getCompressSaveImg(), ori);
                            compressResultImg = getCompressSaveImg();
                            Log.d(TAG, "doCompress compress copy file false stop" + System.currentTimeMillis());
                        }
                    } else {
                        // On failure the original is returned and its EXIF is left unchanged; on
                        // success the orientation is written onto the output.
                        compressResultImg = (isSuccess ? getCompressSaveImg() : mTargetImg);
                        Log.d(TAG, "doCompress resturn targetImg path" + mTargetImg.getPath());
                        Log.d(TAG, "doCompress resturn compressSaveImg path" + getCompressSaveImg().getPath());
                        if (!mTargetImg.equals(compressResultImg)) {
                            setImageRotate(compressResultImg, ori);
                        }
                        Log.d(TAG, "doCompress resturn result file path" + compressResultImg.getPath());
                    }
                }
            }
        } else {
            compressResultImg = mTargetImg;
            Log.d(TAG, "doCompress prepare path not exists" + (mTargetImg == null ? "" :
                    mTargetImg.getPath()));
        }
        return compressResultImg;
    }

    /**
     * The lazy cache makes repeated calls inside doCompress resolve to the same File; an explicit
     * path always wins over the derived one.
     */
    private File getCompressSaveImg() {
        File compressSavePath;
        if (mCompressSaveImg == null) {
            if (tempCompressSaveImg == null) {
                tempCompressSaveImg = createCompressPath(mTargetImg);
            }
            compressSavePath = tempCompressSaveImg;
        } else {
            compressSavePath = mCompressSaveImg;
        }

        return compressSavePath;
    }

    /**
     * Replaces whichever path is currently in use, so getCompressSaveImg afterwards returns the
     * new file without switching between explicit and derived mode.
     */
    protected void updateCompressSaveImg(File file) {
        if (mCompressSaveImg != null) {
            mCompressSaveImg = file;
        } else {
            tempCompressSaveImg = file;
        }
    }

    protected abstract boolean compressImage(File targetImg, File
            compressSaveImg, ZenveTiaSize originFileSize);

    /**
     * Doubles the factor while half of each side, divided by it, still exceeds the request.
     * Example: 4000x3000 with 1080x1080 gives halves 2000 and 1500; at 1 both exceed 1080, so the
     * factor becomes 2; at 2, 1500/2 = 750 does not, so 2 is returned. If either side is already
     * within the request, the result is 1.
     */
    public static int calculateInSampleSize(int width, int height,
                                            int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        if (height > reqHeight && width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        Log.d(TAG, "calculateInSampleSize inSampleSize" + inSampleSize);
        return inSampleSize;
    }

    /**
     * Unlike calculateInSampleSize, the result starts at 2, so an image already within the request
     * still gets 2.
     */
    public static int calculateInSampleSizeUnofficial(int width, int height,
                                                      int reqWidth, int reqHeight, File targetImage) {
        int inSampleSize = 2;

        if (height > reqHeight && width > reqWidth) {

            //find first
            for (inSampleSize = 2; height / inSampleSize >= reqHeight && width / inSampleSize >= reqWidth;
                 inSampleSize++) {
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = inSampleSize;

            // A bounds-only decode with the chosen factor reports the dimensions the decoder would
            // actually produce, which is checked instead of trusting the arithmetic.
            BitmapFactory.decodeFile(targetImage.getAbsolutePath(), options);
            if (options.outHeight > reqHeight && options.outWidth > reqWidth) {
                // Still larger than required after decoding: fall back to the power-of-two calculation
                inSampleSize = calculateInSampleSize(width, height, reqWidth, reqHeight);
            }
        }

        Log.d(TAG, "calculateInSampleSizeUnofficial inSampleSize" + inSampleSize);
        return inSampleSize;
    }

    /**
     * niochannel io copy file
     *
     * @param sourceFile      source file
     * @param destinationFile dest Fie
     * @return false or true
     */
    private boolean copyFileUsingNIO(File sourceFile, File destinationFile) {
        Log.d(TAG, "copyFileUsingNIO originfile" + sourceFile.toString() + "desFile" + destinationFile.toString() + "starttime" + System.currentTimeMillis());
        boolean result = false;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(destinationFile);
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inChannel != null && inChannel.isOpen()) {
                try {
                    inChannel.close();
                } catch (IOException ignored) {
                }
            }

            if (outChannel != null && outChannel.isOpen()) {
                try {
                    outChannel.close();
                } catch (IOException ignored) {
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }

            Log.d(TAG, "copyFileUsingNIO stopstoptime" + System.currentTimeMillis());
        }

        return result;
    }

    private static final String COMPRESS_SUFFIX = "_cps";

    private static final String JPG_SUFFIX = ".jpgsl";

    private static final char POINT = '.';

    /**
     * Values rejected by a setter leave the default in place; setFileLength and
     * setCompressFilePath accept anything, including null or negative values.
     */
    public static class Builder {

        private File mCompressFilePath;

        private File mTargetFilePath;

        private long mFileLength = DEFAULT_NEED_COMPRESS_FILE_LENGTH;

        private int mImageQuality = DEFAULT_NEED_COMPRESS_MIN_QUALITY;

        private int mImageSize = DEFAULT_IMAGE_COMPRESS_IMAGE_SIZE;

        public Builder(String targetFilePath) {
            mTargetFilePath = new File(targetFilePath);
        }

        public Builder(File targetFilePath) {
            mTargetFilePath = targetFilePath;
        }

        public Builder setImageSize(int pixel) {
            if (pixel >= 0) {
                mImageSize = pixel;
            }
            return this;
        }

        public Builder setImageQuality(int quality) {
            if (quality <= 100 && quality >= 0) {
                mImageQuality = quality;
            }
            return this;
        }

        public Builder setFileLength(long fileLength) {
            mFileLength = fileLength;
            return this;
        }

        public Builder setCompressFilePath(File compressFilePath) {
            mCompressFilePath = compressFilePath;
            return this;
        }

        /**
         * Reads the header once to pick the subclass; a missing, unreadable or non-PNG file falls
         * through to JpegImageCompress, which then fails or copies inside doCompress.
         */
        public ImageCompress build() {
            Log.d(TAG, "Builder build starttime" + System.currentTimeMillis());

            ImageFormat imageFormat = null;
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream(mTargetFilePath);
                imageFormat = ImageFormatChecker.getInstance().determineImageFormat(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            ImageCompress imageCompress;
            if (imageFormat != null && DefaultImageFormats.PNG.getFileExtension()
                    .equals(imageFormat.getFileExtension())) {
                imageCompress = new PngImageCompress(mTargetFilePath);
            } else {
                imageCompress = new JpegImageCompress(mTargetFilePath);
            }

            // The fields are assigned after construction, so a subclass constructor sees only the
            // target file and not these thresholds.
            imageCompress.compressFileLength = mFileLength;
            imageCompress.compressImageSize = mImageSize;
            imageCompress.compressImageQuality = mImageQuality;
            imageCompress.mCompressSaveImg = mCompressFilePath;
            imageCompress.mTargetImg = mTargetFilePath;
            return imageCompress;
        }
    }
}
