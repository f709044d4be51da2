/*
 * Relays events from the local drawing layer to the owning view's presenter: a changed rectangle
 * is erased and a finished item is added.
 */
package com.zalrerex.whiteboard.overlay;

import android.graphics.RectF;

import com.zalrerex.whiteboard.item.DrawItem;

final class DrawEventForwarder implements DrawView.DrawEventListener {
    private WhiteboardView view;

    DrawEventForwarder(WhiteboardView view) {
        this.view = view;
    }

    @Override
    public void onRectChanged(RectF rect) {
        view.presenter.eraseInRect(rect);
    }

    @Override
    public void onDrawDataChanged(DrawItem drawItem) {
        view.presenter.addItem(drawItem);
    }
}
