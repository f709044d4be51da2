/*
 * Connects the activity's view fields to the views in its layout by id, and clears them again. The
 * one-argument constructor searches under the window's decor view. The two-argument constructor
 * searches from any given root and fails through findRequiredViewAsType when a view is missing or
 * has another type. unbind nulls every field it set and can run only once per binding.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackageDetailResourceActivity_ViewBinding implements Unbinder {
  private CoursePackageDetailResourceActivity target;

  @UiThread
  public CoursePackageDetailResourceActivity_ViewBinding(
      CoursePackageDetailResourceActivity target) {
    // Uses the whole window as the search root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageDetailResourceActivity_ViewBinding(
      CoursePackageDetailResourceActivity target, View source) {
    this.target = target;

    // tvRight is not bound here; initView looks it up from the action bar instead.
    target.coursePackageNewDetailResourceLayout = Utils.findRequiredViewAsType(source, R.id.course_package_new_detail_resource_layout, "field 'coursePackageNewDetailResourceLayout'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.course_package_new_detail_resource_listview, "field 'listView'", ListView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llBottomDelete = Utils.findRequiredViewAsType(source, R.id.ll_bottom_delete, "field 'llBottomDelete'", LinearLayout.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.course_detail_resource_image, "field 'noDataImage'", ImageView.class);
    target.noDataContent = Utils.findRequiredViewAsType(source, R.id.course_detail_resource_content, "field 'noDataContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageDetailResourceActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the check above catches any later call.
    this.target = null;

    target.coursePackageNewDetailResourceLayout = null;
    target.listView = null;
    target.tvSelect = null;
    target.tvDelete = null;
    target.llBottomDelete = null;
    target.noDataImage = null;
    target.noDataContent = null;
  }
}
