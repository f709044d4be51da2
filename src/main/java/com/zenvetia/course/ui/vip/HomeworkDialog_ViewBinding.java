/*
 * Binds the homework dialog's close icon, the layout around it and its list view into the dialog's
 * fields by resource id, and clears them again on unbind.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class HomeworkDialog_ViewBinding implements Unbinder {
  private HomeworkDialog target;

  @UiThread
  public HomeworkDialog_ViewBinding(HomeworkDialog target) {
    // Without an explicit root, the lookups search the dialog window's decor view, so the dialog's
    // content has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDialog_ViewBinding(HomeworkDialog target, View source) {
    this.target = target;

    target.viewCourseWorkCanel = Utils.findRequiredViewAsType(source, R.id.view_course_work_canel, "field 'viewCourseWorkCanel'", ImageView.class);
    target.viewCourseWorkCanelLayout = Utils.findRequiredViewAsType(source, R.id.view_course_work_canel_layout, "field 'viewCourseWorkCanelLayout'", RelativeLayout.class);
    target.viewCoursewareListview = Utils.findRequiredViewAsType(source, R.id.view_courseware_listview, "field 'viewCoursewareListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDialog target = this.target;
    // Unbinding twice throws; after the first call the dialog's view fields are null and must not
    // be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCourseWorkCanel = null;
    target.viewCourseWorkCanelLayout = null;
    target.viewCoursewareListview = null;
  }
}
