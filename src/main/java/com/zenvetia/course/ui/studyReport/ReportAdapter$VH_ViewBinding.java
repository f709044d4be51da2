/*
 * Wires ReportAdapter.VH's three TextView fields to their views inside an item view and clears
 * them again on unbind. The constructor throws if any of the three ids is absent from the given
 * view.
 */
package com.zenvetia.course.ui.studyReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ReportAdapter$VH_ViewBinding implements Unbinder {
  private ReportAdapter.VH target;

  @UiThread
  public ReportAdapter$VH_ViewBinding(ReportAdapter.VH target, View source) {
    this.target = target;

    target.doneCount = Utils.findRequiredViewAsType(source, R.id.report_item_donecount, "field 'doneCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.report_item_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.report_item_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.VH target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneCount = null;
    target.time = null;
    target.name = null;
  }
}
