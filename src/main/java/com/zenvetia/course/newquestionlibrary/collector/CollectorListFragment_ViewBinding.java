/*
 * Connects the fragment's list and empty-state fields to their views in the inflated layout. A
 * missing or wrongly typed view makes the constructor fail. unbind nulls both fields and throws if
 * it is called a second time.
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

public class CollectorListFragment_ViewBinding implements Unbinder {
  private CollectorListFragment target;

  @UiThread
  public CollectorListFragment_ViewBinding(CollectorListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.col_detail_list_new, "field 'mList'", PostRecyclerView.class);
    target.mEmtpyView = Utils.findRequiredViewAsType(source, R.id.question_empty_view, "field 'mEmtpyView'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmtpyView = null;
  }
}
