/*
 * Screens items the Matisse picker offers: only GIFs are measured, by decoding just their bounds
 * from the content stream. A GIF under the minimum width or height, or above the byte limit, gets
 * an IncapableCause carrying the refusal text. Everything else gets null, which lets it through.
 */
package com.zalvarix.comes.core.pic;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Refuses a GIF smaller than minWidth x minHeight or larger than maxSize bytes; other images pass.
 */
class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        // needFiltering, from Filter, matches the item against this set, so filter returns null at
        // once for anything that is not a GIF.
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.GIF);
        return types;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating the pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // A stream that cannot be opened or read lets the GIF through instead of refusing it.
            return null;
        }
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            // Both divisions by K are integer divisions, so the limit shown in the text is rounded
            // down to whole units.
            return new IncapableCause("图片不得小于" + mMinWidth + "x" + mMinHeight + "，大小不得超过" + (mMaxSize / K / K) + "M");
        }
        return null;
    }
}
