/*
 * Assigns each of the screen's view fields from the layout when constructed, and sets them all
 * back to null on unbind. The target reference also marks whether the bindings are still live.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/** The ButterKnife binding of the batch download screen's fields, as its annotation processor writes it. */
public class CoursePackageBatchDownloadActivity_ViewBinding implements Unbinder {
  private CoursePackageBatchDownloadActivity target;

  @UiThread
  public CoursePackageBatchDownloadActivity_ViewBinding(CoursePackageBatchDownloadActivity target) {
    // With only the activity given, the lookup starts at its window's decor view, so any view in
    // the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageBatchDownloadActivity_ViewBinding(CoursePackageBatchDownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a mismatched layout fails on the first bind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llBottomDelete = Utils.findRequiredViewAsType(source, R.id.ll_bottomDelete, "field 'llBottomDelete'", LinearLayout.class);
    target.activityCoursePackageBatchList = Utils.findRequiredViewAsType(source, R.id.activity_course_package_batch_list, "field 'activityCoursePackageBatchList'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.noDataContent = Utils.findRequiredViewAsType(source, R.id.no_data_content, "field 'noDataContent'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", ImageView.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkLayout'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageBatchDownloadActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; any use of
    // them after unbind meets a null reference.
    target.toolbar = null;
    target.tvSelect = null;
    target.llBottomDelete = null;
    target.activityCoursePackageBatchList = null;
    target.tvDelete = null;
    target.noDataContent = null;
    target.noDataLayout = null;
    target.noNetworkLayout = null;
  }
}
