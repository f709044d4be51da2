/*
 * Wires the nine views of CoursePackagesAdapter.ViewHolder from an inflated package row and clears
 * them again. The constructor resolves each field by id through Utils, and the description string
 * names the field if a lookup fails. unbind nulls every field and drops the target, and a later
 * unbind throws.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursePackagesAdapter.ViewHolder target;

  @UiThread
  public CoursePackagesAdapter$ViewHolder_ViewBinding(CoursePackagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // background and rl_isExpried are taken as plain View through findRequiredView because the
    // adapter calls only View methods on them. The others are cast to their widget type.
    target.background =
        Utils.findRequiredView(source, R.id.course_packagelist_item_bg, "field 'background'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_title,
        "field 'tv_title'", TextView.class);
    target.tv_studentProgress =
        Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_studentProgress,
            "field 'tv_studentProgress'", TextView.class);
    target.tv_teacherProgress =
        Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_teacherProgress,
            "field 'tv_teacherProgress'", TextView.class);
    target.pb_student = Utils.findRequiredViewAsType(source,
        R.id.course_packagelist_item_pb_studentProgress, "field 'pb_student'",
        ProgressBar.class);
    target.pb_teacher = Utils.findRequiredViewAsType(source,
        R.id.course_packagelist_item_pb_teacherProgress, "field 'pb_teacher'",
        ProgressBar.class);
    target.tv_present = Utils.findRequiredViewAsType(source,
        R.id.course_packagelist_item_tv_present, "field 'tv_present'", TextView.class);

    target.rl_isExpried =
        Utils.findRequiredView(source, R.id.course_packagelist_item_is_expired_layout, "field 'rl_isExpried'");
    target.im_expired = Utils.findRequiredViewAsType(source,
        R.id.course_packagelist_item_is_expired_image, "field 'im_expired'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackagesAdapter.ViewHolder target = this.target;
    // Checking target before clearing makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views once the bindings
    // are released.
    target.background = null;
    target.tv_title = null;
    target.tv_studentProgress = null;
    target.tv_teacherProgress = null;
    target.pb_student = null;
    target.pb_teacher = null;
    target.tv_present = null;
    target.rl_isExpried=null;
    target.im_expired=null;
  }
}
