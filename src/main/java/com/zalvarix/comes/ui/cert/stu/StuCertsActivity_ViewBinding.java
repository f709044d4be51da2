/*
 * Looks up the activity's recycler view and pull-refresh layout by id and assigns them to its
 * fields, then clears them again on unbind.
 */
package com.zalvarix.comes.ui.cert.stu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;

public class StuCertsActivity_ViewBinding implements Unbinder {
  private StuCertsActivity target;

  @UiThread
  public StuCertsActivity_ViewBinding(StuCertsActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuCertsActivity_ViewBinding(StuCertsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuCertsActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws; this makes each binding
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mPullRefreshLayout = null;
  }
}
