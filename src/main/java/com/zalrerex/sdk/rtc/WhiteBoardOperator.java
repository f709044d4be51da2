/*
 * Wraps another IWhiteBoardOperator and forwards undo, redo and the paint settings (color, text
 * size, draw type and stroke width) to it. Every method does nothing when the delegate is null.
 * Values pass through unchanged, so range checks belong to the delegate.
 */
package com.zalrerex.sdk.rtc;

import androidx.annotation.ColorInt;

import com.zalrerex.whiteboard.presenter.draw.IWhiteBoardOperator;

public class WhiteBoardOperator implements IWhiteBoardOperator {
    private IWhiteBoardOperator delegate;

    public WhiteBoardOperator(IWhiteBoardOperator delegate) {
        this.delegate = delegate;
    }

    @Override
    public void undoDrawable() {
        if (null == delegate) return;
        delegate.undoDrawable();
    }

    @Override
    public void redoDrawable() {
        if (null == delegate) return;
        delegate.redoDrawable();
    }

    @Override
    public void setPaintColor(@ColorInt int color) {
        if (null == delegate) return;
        delegate.setPaintColor(color);
    }

    @Override
    public void setTextSize(int size) {
        if (null == delegate) return;
        delegate.setTextSize(size);
    }

    @Override
    public void setDrawType(int type) {
        if (null == delegate) return;
        delegate.setDrawType(type);
    }

    @Override
    public void setStrokeWidth(int width) {
        if (null == delegate) return;
        delegate.setStrokeWidth(width);
    }
}
