/*
 * Reads the content view's laid-out size and derives a 4:3 base area from its height, then resizes
 * the presenter's page. For example, height 600 gives base width (600<<2)/3 = 800. It does nothing
 * until the view has a positive size.
 */
package com.zalrerex.whiteboard.presenter.watch;

final class LayoutSizeTask implements Runnable {
    private WatchPresenter presenter;

    LayoutSizeTask(WatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.viewWidth = presenter.contentView.getWidth();
        presenter.viewHeight = presenter.contentView.getHeight();
        if (presenter.viewWidth <= 0 || presenter.viewHeight <= 0) return;

        presenter.baseHeight = presenter.viewHeight;
        presenter.baseWidth = (presenter.baseHeight << 2) / 3;
        if (presenter.fixedScale) {//default true
            presenter.imageWidth = presenter.baseWidth;
            presenter.imageHeight = presenter.baseHeight;
        }
        presenter.updateImageSize(presenter.imageWidth, presenter.imageHeight);
    }
}
