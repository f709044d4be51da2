/*
 * Binds NewCoursePackageDetailActivity's annotated fields to views by id and clears them again.
 * The one-argument constructor looks inside the activity window's decor view, so it works only
 * after setContentView. Each lookup must find a view of the right type, otherwise binding stops.
 * unbind nulls every field and can run only once per binding.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class NewCoursePackageDetailActivity_ViewBinding implements Unbinder {
  private NewCoursePackageDetailActivity target;

  @UiThread
  public NewCoursePackageDetailActivity_ViewBinding(NewCoursePackageDetailActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole content
    // view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills each field from source. A missing id or a view of another class stops binding with an
   * error that names the field in the given string.
   */
  @UiThread
  public NewCoursePackageDetailActivity_ViewBinding(NewCoursePackageDetailActivity target,
      View source) {
    this.target = target;

    target.activtyNewCoursePacakgeAttendanceImage = Utils.findRequiredViewAsType(source, R.id.activty_new_course_pacakge_attendance_image, "field 'activtyNewCoursePacakgeAttendanceImage'", ImageView.class);
    target.activityNewCoursePackageAttendanceProgress = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_attendance_progress, "field 'activityNewCoursePackageAttendanceProgress'", TextView.class);
    target.activityNewCoursePackageCourseAttendanceLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_course_attendance_layout, "field 'activityNewCoursePackageCourseAttendanceLayout'", RelativeLayout.class);
    target.activityNewCoursePackageHomeworkImage = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_homework_image, "field 'activityNewCoursePackageHomeworkImage'", ImageView.class);
    target.activityNewCoursePackageHomeworkProgress = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_homework_progress, "field 'activityNewCoursePackageHomeworkProgress'", TextView.class);
    target.activityNewCoursePackageHomeworkDoneLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_homework_done_layout, "field 'activityNewCoursePackageHomeworkDoneLayout'", RelativeLayout.class);
    target.activtyNewCoursePacakgeExamImage = Utils.findRequiredViewAsType(source, R.id.activty_new_course_pacakge_exam_image, "field 'activtyNewCoursePacakgeExamImage'", ImageView.class);
    target.activityNewCoursePackageExamProgress = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_exam_progress, "field 'activityNewCoursePackageExamProgress'", TextView.class);
    target.activityNewCoursePackageExamDoneLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_exam_done_layout, "field 'activityNewCoursePackageExamDoneLayout'", RelativeLayout.class);
    target.activityNewCoursePackageList = Utils.findRequiredViewAsType(source, R.id.activity_new_course_package_list, "field 'activityNewCoursePackageList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_package_batch_no_data, "field 'noNetworkLayout'", ZenvetiaNoNetworkLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_download_done_listview_empty, "field 'nodataLayout'", ImageView.class);
      // Bound as a plain View with no type check, so any view with this id fits.
      target.reportEnter = Utils.findRequiredView(source, R.id.activity_new_course_report, "field 'reportEnter'");
  }

  /**
   * The second call throws because target is already null. The target is detached before its
   * fields are cleared, so the error stays accurate even if clearing fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewCoursePackageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtyNewCoursePacakgeAttendanceImage = null;
    target.activityNewCoursePackageAttendanceProgress = null;
    target.activityNewCoursePackageCourseAttendanceLayout = null;
    target.activityNewCoursePackageHomeworkImage = null;
    target.activityNewCoursePackageHomeworkProgress = null;
    target.activityNewCoursePackageHomeworkDoneLayout = null;
    target.activtyNewCoursePacakgeExamImage = null;
    target.activityNewCoursePackageExamProgress = null;
    target.activityNewCoursePackageExamDoneLayout = null;
    target.activityNewCoursePackageList = null;
    target.toolbar = null;
    target.noNetworkLayout = null;
    target.nodataLayout = null;
    target.reportEnter = null;
  }
}
