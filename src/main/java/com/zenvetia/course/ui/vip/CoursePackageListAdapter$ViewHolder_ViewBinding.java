/*
 * Binds and releases the single title TextView of CoursePackageListAdapter.ViewHolder. The
 * constructor looks it up in the item view, and unbind clears it, after which this object can't be
 * reused.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursePackageListAdapter.ViewHolder target;

  @UiThread
  public CoursePackageListAdapter$ViewHolder_ViewBinding(CoursePackageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_package_list_name, "field 'courseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
  }
}
