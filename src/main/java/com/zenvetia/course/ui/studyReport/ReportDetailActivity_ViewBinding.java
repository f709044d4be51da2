/*
 * Assigns ReportDetailActivity's no-network layout and its ListView from source, then clears both
 * fields in unbind. No click handlers are set up here.
 */
package com.zenvetia.course.ui.studyReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;


/**
 * Butter Knife binding of ReportDetailActivity: finds its views in source and wires its clicks; unbind() clears them.
 */
public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Searches the activity window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkLayout'", ZenvetiaNoNetworkLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.activity_report_detail_list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    // A second unbind throws; target is cleared first, so the fields below are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNetworkLayout = null;
    target.list = null;
  }
}
