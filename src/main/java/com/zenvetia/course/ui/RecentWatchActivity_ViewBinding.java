/*
 * Connects RecentWatchActivity's five view fields to the views with matching ids and clears them
 * again. The two-argument constructor searches under the given root and fails if an id is missing
 * or its view has the wrong type. unbind nulls the activity's fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.zenvetia.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.course.R;

public class RecentWatchActivity_ViewBinding implements Unbinder {
    private RecentWatchActivity target;

    @UiThread
    public RecentWatchActivity_ViewBinding(RecentWatchActivity target) {
        // Uses the whole window as the search root, so it only finds views after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecentWatchActivity_ViewBinding(RecentWatchActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.recent_watch_list_view, "field 'mListView'", PullToRefreshListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.recent_watch_ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llBottomDelete = Utils.findRequiredViewAsType(source, R.id.ll_bottom_delete, "field 'llBottomDelete'", LinearLayout.class);
        target.tvSeclct = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSeclct'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentWatchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.llEmpty = null;
        target.llBottomDelete = null;
        target.tvSeclct = null;
        target.tvDelete = null;
    }
}
