/*
 * Binds the RecyclerView of an AllPackageHeaderView by id and clears it on unbind.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class AllPackageHeaderView_ViewBinding implements Unbinder {
  private AllPackageHeaderView target;

  @UiThread
  public AllPackageHeaderView_ViewBinding(AllPackageHeaderView target) {
    this(target, target);
  }

  @UiThread
  public AllPackageHeaderView_ViewBinding(AllPackageHeaderView target, View source) {
    this.target = target;

    // Throws if rv_headerview is missing from source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_headerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPackageHeaderView target = this.target;
    // Unbinding a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
