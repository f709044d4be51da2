/*
 * Looks up six required child views in an inflated schedule row and stores them in the matching
 * fields of a ScheduleCourseAdapter.ViewHolder; unbind later sets those same fields back to null.
 * The constructor is annotated to run on the UI thread, and unbind works only once per binding.
 */
package com.zenvetia.course.ui.vip.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ScheduleCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleCourseAdapter.ViewHolder target;

  @UiThread
  public ScheduleCourseAdapter$ViewHolder_ViewBinding(ScheduleCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is missing or the view has another
    // type, so a row layout lacking any of these ids cannot be bound.
    target.courseAttendDate = Utils.findRequiredViewAsType(source, R.id.courseAttendDate, "field 'courseAttendDate'", TextView.class);
    target.productionName = Utils.findRequiredViewAsType(source, R.id.productionName, "field 'productionName'", TextView.class);
    target.courseVideoStatus = Utils.findRequiredViewAsType(source, R.id.course_video_status, "field 'courseVideoStatus'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseTeacherName = Utils.findRequiredViewAsType(source, R.id.courseTeacherName, "field 'courseTeacherName'", TextView.class);
    target.attendClassTime = Utils.findRequiredViewAsType(source, R.id.attendClassTime, "field 'attendClassTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleCourseAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the same binding must not be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding holds no reference to the holder once unbind
    // returns.
    this.target = null;

    target.courseAttendDate = null;
    target.productionName = null;
    target.courseVideoStatus = null;
    target.courseName = null;
    target.courseTeacherName = null;
    target.attendClassTime = null;
  }
}
