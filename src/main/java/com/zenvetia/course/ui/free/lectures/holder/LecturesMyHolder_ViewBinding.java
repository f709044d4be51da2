/*
 * Looks up the inner RecyclerView by id and stores it on a LecturesMyHolder. Unbind clears that
 * field and the target, and a second call throws.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class LecturesMyHolder_ViewBinding implements Unbinder {
  private LecturesMyHolder target;

  @UiThread
  public LecturesMyHolder_ViewBinding(LecturesMyHolder target, View source) {
    this.target = target;

    // The id must be present and be a RecyclerView, or the lookup fails and names the field.
    target.lecturesMyRecycleview = Utils.findRequiredViewAsType(source, R.id.lectures_my_recycleview, "field 'lecturesMyRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesMyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lecturesMyRecycleview = null;
  }
}
