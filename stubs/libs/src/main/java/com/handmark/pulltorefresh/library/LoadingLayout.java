// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the header or footer row
// that opens as the list is pulled. It shows an optional icon, a spinner while refreshing and a label.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView icon;
    private final ProgressBar progress;
    private final TextView label;
    CharSequence pullLabel;
    CharSequence releaseLabel = "放开以刷新…";
    CharSequence refreshingLabel = "正在载入…";

    LoadingLayout(Context context, boolean start) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        pullLabel = start ? "下拉刷新…" : "上拉加载更多…";
        icon = new ImageView(context);
        // The icon stays hidden until setLoadingDrawable supplies one, unlike the library, whose
        // header shows its default arrow image from the start.
        icon.setVisibility(GONE);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        label = new TextView(context);
        label.setText(pullLabel);
        label.setPadding(16, 0, 16, 0);
        addView(icon);
        addView(progress);
        addView(label);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    void pulling(boolean overThreshold) {
        progress.setVisibility(GONE);
        label.setText(overThreshold ? releaseLabel : pullLabel);
    }

    void refreshing() {
        progress.setVisibility(VISIBLE);
        label.setText(refreshingLabel);
    }

    void reset() {
        progress.setVisibility(GONE);
        label.setText(pullLabel);
        setOpenHeight(0);
    }

    void setOpenHeight(int height) {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
        setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }
}
