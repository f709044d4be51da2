/*
 * Subclasses the keyboard library's image loader so that file and asset URIs only pass through the
 * library's scheme helpers. Every result is discarded and the ImageView is never touched.
 */
package com.zenvetia.core.ui.emoji;

import android.content.Context;
import android.widget.ImageView;

import java.io.IOException;

import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.utils.imageloader.ImageLoader;

/**
 * 只解析uri，不显示图片
 */

public class ImageLoadUtils extends ImageLoader{

    /**
     * The context is accepted but neither stored nor used.
     */
    public ImageLoadUtils(Context context) {

    }

    @Override
    protected void displayImageFromFile(String imageUri, ImageView imageView) throws IOException {
        ImageBase.Scheme.FILE.crop(imageUri);

    }

    @Override
    protected void displayImageFromAssets(String imageUri, ImageView imageView) throws IOException {
        ImageBase.Scheme.cropScheme(imageUri);
        ImageBase.Scheme.ofUri(imageUri).crop(imageUri);

    }
}
