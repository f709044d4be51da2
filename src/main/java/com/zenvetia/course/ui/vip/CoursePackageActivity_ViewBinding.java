/*
 * Assigns the activity's pager and noData fields from views found by id, and clears them in
 * unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class CoursePackageActivity_ViewBinding implements Unbinder {
  private CoursePackageActivity target;

  @UiThread
  public CoursePackageActivity_ViewBinding(CoursePackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageActivity_ViewBinding(CoursePackageActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not the expected type, naming the field in the message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.course_package_list_pager, "field 'pager'", ViewPager.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.course_package_list_nodata, "field 'noData'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.noData = null;
  }
}
