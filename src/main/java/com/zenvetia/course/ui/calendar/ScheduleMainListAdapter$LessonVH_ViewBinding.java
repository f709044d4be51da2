/*
 * Binds the views of a lesson row onto a ScheduleMainListAdapter.LessonVH and later clears them
 * again. The constructor looks up each required view in the row and stores it in the matching
 * holder field. unbind nulls the same fields and drops its own holder reference, so the pair must
 * be called in that order and unbind only once.
 */
package com.zenvetia.course.ui.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;

public class ScheduleMainListAdapter$LessonVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ScheduleMainListAdapter.LessonVH target;

  @UiThread
  public ScheduleMainListAdapter$LessonVH_ViewBinding(ScheduleMainListAdapter.LessonVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.time = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_name, "field 'name'", TextView.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_packagename, "field 'packageName'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn1, "field 'btnDownload'", TextView.class);
    target.btnWork = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn2, "field 'btnWork'", TextView.class);
    target.btnMakeUp = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn3, "field 'btnMakeUp'", TextView.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn_pre, "field 'btnPre'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_teacherName, "field 'teacherName'", TextView.class);
    target.protrait = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_portrait, "field 'protrait'", SimpleDraweeView.class);
    // The divider is fetched as a plain View with no class check, matching its View-typed field in
    // the holder.
    target.bottomBarDivide = Utils.findRequiredView(source, R.id.schedule_list_item_course_btndivide, "field 'bottomBarDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMainListAdapter.LessonVH target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is released even though it is
    // still used through the local copy below.
    this.target = null;

    target.time = null;
    target.status = null;
    target.name = null;
    target.packageName = null;
    target.btnDownload = null;
    target.btnWork = null;
    target.btnMakeUp = null;
    target.btnPre = null;
    target.teacherName = null;
    target.protrait = null;
    target.bottomBarDivide = null;
  }
}
