/*
 * Receives the result of one background image request started by WatchPresenter.showPage and
 * applies it to that presenter. It carries the scroll offset, restore flag, page index and caller
 * callback captured when the request began. On success it sizes the page to the bitmap and
 * restores strokes; on failure it shows a fallback drawable; both end the loading state.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.zalrerex.whiteboard.overlay.WhiteboardView;

final class ImageLoadCallback implements ImageLoader.OnImageLoaderListener {
    private WatchPresenter presenter;
    private float scrollOffset;
    private boolean restore;
    private int pageIndex;
    private WhiteboardView.LoadCallback callback;

    ImageLoadCallback(WatchPresenter presenter, float scrollOffset, boolean restore, int pageIndex, WhiteboardView.LoadCallback callback) {
        this.presenter = presenter;
        this.scrollOffset = scrollOffset;
        this.restore = restore;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public void onLoad(Target target) {
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        // Clearing loading before restorePage matters, because while it is set
        // WatchPresenter.addShape, removeItem and clearPage leave the visible canvas alone.
        presenter.loadTarget = null;
        presenter.loading.set(false);
        presenter.scrollOffset = scrollOffset;
        presenter.imageHeight = bitmap.getHeight();
        presenter.imageWidth = bitmap.getWidth();

        presenter.backgroundImage.setImageBitmap(bitmap);
        presenter.updateImageSize(presenter.imageWidth, presenter.imageHeight);
        presenter.restorePage(restore, pageIndex);

        if (callback != null) callback.success();
    }

    @Override
    public void onLoadFail(String error, String imageUrl, Drawable drawable) {
        presenter.loadTarget = null;
        presenter.loading.set(false);
        // Strokes are wiped only when the page would have been restored, so a failed reload of the
        // same page while drawing is enabled keeps its strokes.
        if (restore) presenter.clearDrawings();
        presenter.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (drawable != null) {
            presenter.backgroundImage.setImageDrawable(drawable);
        } else if (presenter.placeholder != null) {
            presenter.backgroundImage.setImageDrawable(presenter.placeholder);
        }

        if (callback != null) callback.failure(imageUrl, error);
    }
}
