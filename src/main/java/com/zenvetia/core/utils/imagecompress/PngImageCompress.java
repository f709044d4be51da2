/*
 * Compresses PNG sources by reusing JpegImageCompress without its libjpeg step. compressImage
 * clears any old output and creates its folder, then goes straight to compressByBitmap, which
 * decodes the image and re-encodes it as JPEG, lowering quality until it fits the size limit.
 */
package com.zenvetia.core.utils.imagecompress;

import android.util.Log;

import java.io.File;

public class PngImageCompress extends JpegImageCompress {

    private static final String TAG = PngImageCompress.class.getName();
    public PngImageCompress(File targetImg) {
        super(targetImg);
    }

    @Override
    protected boolean compressImage(File targetImg, File compressSaveImg, ZenveTiaSize zenveTiaSize) {
        Log.d(TAG, "compressImage starttime" + System.currentTimeMillis());
        boolean isCompressSuccess = false;
        if (compressSaveImg.exists()) {
            if (!compressSaveImg.delete()) {
                return isCompressSuccess;
            }
        }
        if (!compressSaveImg.getParentFile().exists()) {
            if (!compressSaveImg.getParentFile().mkdirs()) {
                return isCompressSuccess;
            }
        }

        isCompressSuccess = compressByBitmap(targetImg, compressSaveImg, zenveTiaSize);
        Log.d(TAG, "compressImage stop" + System.currentTimeMillis());
        return isCompressSuccess;
    }



}
