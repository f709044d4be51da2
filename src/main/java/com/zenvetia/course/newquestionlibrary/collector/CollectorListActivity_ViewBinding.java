/*
 * Binds CollectorListActivity's list, empty view and classify panel from a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class CollectorListActivity_ViewBinding implements Unbinder {
  private CollectorListActivity target;

  @UiThread
  public CollectorListActivity_ViewBinding(CollectorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectorListActivity_ViewBinding(CollectorListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view fails here rather than leaving the field null.
    target.mList = Utils.findRequiredViewAsType(source, R.id.col_detail_list_new, "field 'mList'", PostRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.question_empty_view, "field 'mEmptyView'", ZenvetiaNoNetworkLayout.class);
    target.mClassifyView = Utils.findRequiredView(source, R.id.col_list_aty_pop, "field 'mClassifyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorListActivity target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyView = null;
    target.mClassifyView = null;
  }
}
