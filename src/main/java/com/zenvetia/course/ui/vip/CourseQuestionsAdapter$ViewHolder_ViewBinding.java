/*
 * Fills a CourseQuestionsAdapter.ViewHolder's fields from one inflated item view: the background
 * view, the title, the student and teacher progress texts and bars, and the expired badge. This
 * constructor is reached through ButterKnife.bind in the holder's own constructor, so every field
 * is set before the adapter's onBindViewHolder uses it. unbind nulls the same seven fields and
 * throws on a second call.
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

public class CourseQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseQuestionsAdapter.ViewHolder target;

  @UiThread
  public CourseQuestionsAdapter$ViewHolder_ViewBinding(CourseQuestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The background is bound as a plain View with no type check, since the adapter only sets its
    // background resource.
    target.background = Utils.findRequiredView(source, R.id.course_packagelist_item_bg, "field 'background'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_title, "field 'tv_title'", TextView.class);
    target.tv_studentProgress = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_studentProgress, "field 'tv_studentProgress'", TextView.class);
    target.tv_teacherProgress = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_teacherProgress, "field 'tv_teacherProgress'", TextView.class);
    target.pb_student = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_pb_studentProgress, "field 'pb_student'", ProgressBar.class);
    target.pb_teacher = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_pb_teacherProgress, "field 'pb_teacher'", ProgressBar.class);
    target.im_expired = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_is_expired_image, "field 'im_expired'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseQuestionsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the call fails rather than silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.tv_title = null;
    target.tv_studentProgress = null;
    target.tv_teacherProgress = null;
    target.pb_student = null;
    target.pb_teacher = null;
    target.im_expired = null;
  }
}
