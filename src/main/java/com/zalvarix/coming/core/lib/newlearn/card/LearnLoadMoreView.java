package com.zalvarix.coming.core.lib.newlearn.card;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalvarix.coming.core.lib.R;

/**
 * The card list's footer while the next chapter loads: loading, failed (a tap tries again) or the
 * end of the course.
 */
public class LearnLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.learn_load_more_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
