/*
 * Fills the activity's @BindView fields by looking up each id under a root view, and nulls them
 * again on unbind so the activity no longer holds those views.
 */
package com.zenvetia.course.ui.studyReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.studyReport.views.YScrollView;

public class StudyReportActivity_ViewBinding implements Unbinder {
  private StudyReportActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity hierarchy is searched.
   */
  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong type; noNetworkLayout is
   * looked up as a plain View with no type check.
   */
  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.studyReportList, "field 'list'", RecyclerView.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.report_list_count, "field 'questionCount'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.report_list_time, "field 'courseTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.report_scrollview, "field 'scrollView'", YScrollView.class);
    target.noNetworkLayoutOut = Utils.findRequiredViewAsType(source, R.id.no_net_layout_out, "field 'noNetworkLayoutOut'", ZenvetiaNoNetworkLayout.class);
    target.noNetworkLayout_ = Utils.findRequiredViewAsType(source, R.id.no_net_layout_, "field 'noNetworkLayout_'", ZenvetiaNoNetworkLayout.class);
    target.noNetworkLayout = Utils.findRequiredView(source, R.id.no_net_layout, "field 'noNetworkLayout'");
  }

  /**
   * The target is cleared first, so a second unbind throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.questionCount = null;
    target.courseTime = null;
    target.scrollView = null;
    target.noNetworkLayoutOut = null;
    target.noNetworkLayout_ = null;
    target.noNetworkLayout = null;
  }
}
