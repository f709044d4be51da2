/*
 * Centred TextView used as the refresh header, with vertical padding and a refreshing string from
 * resources.
 */
package com.zalvarix.comes.widget.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zalvarix.comes.R;

/**
 * The refresh header of PullRefreshLayout: one line of text.
 */
public class SampleHeader extends TextView {

    public SampleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp in pixels, truncated, e.g. 33 at density 2.75.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(R.string.comes_pull_refreshing);
    }
}
