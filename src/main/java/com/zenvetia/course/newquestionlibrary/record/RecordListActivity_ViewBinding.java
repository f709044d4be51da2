/*
 * Binds the records list and its empty view by id under the activity's decor view, and clears both
 * fields on unbind, which may run only once.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/**
 * Binds the subject's records list and its empty view, looked up in the activity's window.
 */
public class RecordListActivity_ViewBinding implements Unbinder {
  private RecordListActivity target;

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a PostRecyclerView.
    target.rvReocrd = Utils.findRequiredViewAsType(source, R.id.rv_reocrd, "field 'rvReocrd'", PostRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReocrd = null;
    target.viewNoData = null;
  }
}
