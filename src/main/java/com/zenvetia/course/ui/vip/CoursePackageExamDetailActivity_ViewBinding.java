/*
 * Connects the activity's resource container field to its view and later releases it. The
 * constructors look the view up in the given root, and unbind clears both the target and the
 * field.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackageExamDetailActivity_ViewBinding implements Unbinder {
  private CoursePackageExamDetailActivity target;

  @UiThread
  public CoursePackageExamDetailActivity_ViewBinding(
      CoursePackageExamDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageExamDetailActivity_ViewBinding(CoursePackageExamDetailActivity target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the view is absent or is not a RelativeLayout.
    target.coursePackageNewDetailResourceLayout = Utils.findRequiredViewAsType(source, R.id.course_package_new_detail_resource_layout, "field 'coursePackageNewDetailResourceLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageExamDetailActivity target = this.target;
    // A second unbind call ends here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursePackageNewDetailResourceLayout = null;
  }
}
