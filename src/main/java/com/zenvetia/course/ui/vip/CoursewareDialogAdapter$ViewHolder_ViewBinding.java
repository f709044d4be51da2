/*
 * Connects one inflated list row to its holder: the constructor looks up five child views by id
 * and stores each in the holder's matching field, and unbind clears those fields again.
 * Construction must come first, and unbind may run only once per binding because it drops its
 * holder reference.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.ui.Download.DownloadStateButton;

public class CoursewareDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursewareDialogAdapter.ViewHolder target;

  @UiThread
  public CoursewareDialogAdapter$ViewHolder_ViewBinding(CoursewareDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another class.
    target.coursewareType = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_type_layout, "field 'coursewareType'", RelativeLayout.class);
    target.txTypeName = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_type_text, "field 'txTypeName'", TextView.class);
    target.coursewareBtn = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_downloadbtn, "field 'coursewareBtn'", DownloadStateButton.class);
    target.coursewareNames = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_name, "field 'coursewareNames'", TextView.class);
    target.coursewareLayout = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_layout, "field 'coursewareLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareDialogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursewareType = null;
    target.txTypeName = null;
    target.coursewareBtn = null;
    target.coursewareNames = null;
    target.coursewareLayout = null;
  }
}
