/*
 * Binds and releases the four views that CollectorClassifyFragment marks with @BindView. The
 * constructor looks up each id in the inflated source view and stores the result on the fragment's
 * field; a missing id or wrong type makes the lookup fail. unbind nulls the same four fields and
 * may run only once.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class CollectorClassifyFragment_ViewBinding implements Unbinder {
  private CollectorClassifyFragment target;

  @UiThread
  public CollectorClassifyFragment_ViewBinding(CollectorClassifyFragment target, View source) {
    this.target = target;

    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.col_detail_list_classify_group, "field 'mGroupList'", RecyclerView.class);
    target.mChildList = Utils.findRequiredViewAsType(source, R.id.col_detail_list_classify_child, "field 'mChildList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.question_empty_view, "field 'mEmptyView'", ZenvetiaNoNetworkLayout.class);
    target.mListLayout = Utils.findRequiredView(source, R.id.col_detail_list_layout, "field 'mListLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorClassifyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupList = null;
    target.mChildList = null;
    target.mEmptyView = null;
    target.mListLayout = null;
  }
}
