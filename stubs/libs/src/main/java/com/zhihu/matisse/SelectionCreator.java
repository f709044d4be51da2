// Stand-in for Matisse 0.5.x (com.zhihu.matisse): the option chain of one pick; forResult opens the
// picker screen.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * The options go into the SelectionSpec taken at construction, and forResult puts nothing in the
 * intent; the library's theme, spanCount and showSingleMediaType options are absent.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.getCleanInstance();
        mSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        mSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mSpec.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        mSpec.originalable = enable;
        return this;
    }

    /** In MB. */
    public SelectionCreator maxOriginalSize(int size) {
        mSpec.originalMaxSize = size;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        mSpec.onCheckedListener = listener;
        return this;
    }

    public void forResult(int requestCode) {
        // Only an activity starts the picker here; the library can also start it from a fragment
        // given to Matisse.from, so that the result goes to that fragment.
        Activity activity = mMatisse.getActivity();
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
        }
    }
}
