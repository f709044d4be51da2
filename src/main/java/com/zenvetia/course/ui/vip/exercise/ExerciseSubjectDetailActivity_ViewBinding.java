/*
 * ButterKnife view binding for the subject detail activity: the constructors look up its header,
 * progress, practice-entry and counter views by id and assign them to the activity's fields, and
 * unbind() nulls those fields again once.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExerciseSubjectDetailActivity_ViewBinding implements Unbinder {
  private ExerciseSubjectDetailActivity target;

  @UiThread
  public ExerciseSubjectDetailActivity_ViewBinding(ExerciseSubjectDetailActivity target) {
    // The one-argument form searches the activity's whole window, through its decor view, for the
    // ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseSubjectDetailActivity_ViewBinding(ExerciseSubjectDetailActivity target,
      View source) {
    this.target = target;

    // subject_header_view is bound as plain View; every other lookup casts to the stated class and
    // throws if the id is missing or has a different type.
    target.subject_header_view = Utils.findRequiredView(source, R.id.subject_detail_ll, "field 'subject_header_view'");
    target.tv_subject_title = Utils.findRequiredViewAsType(source, R.id.subject_tv_title, "field 'tv_subject_title'", TextView.class);
    target.tv_complete_progress = Utils.findRequiredViewAsType(source, R.id.subject_tv_Progress, "field 'tv_complete_progress'", TextView.class);
    target.pb_complete = Utils.findRequiredViewAsType(source, R.id.subject_pb_Progress, "field 'pb_complete'", ProgressBar.class);
    target.rl_subject_order_exercise = Utils.findRequiredViewAsType(source, R.id.subject_order_exercise_rl, "field 'rl_subject_order_exercise'", RelativeLayout.class);
    target.rl_subject_chapter_exercise = Utils.findRequiredViewAsType(source, R.id.subject_chapter_exercise_rl, "field 'rl_subject_chapter_exercise'", RelativeLayout.class);
    target.tv_order_exercise = Utils.findRequiredViewAsType(source, R.id.subject_tv_order_exercise_progress, "field 'tv_order_exercise'", TextView.class);
    target.tv_chapter_exercise = Utils.findRequiredViewAsType(source, R.id.subject_tv_chapter_exercise_progress, "field 'tv_chapter_exercise'", TextView.class);
    target.ll_error_exercise = Utils.findRequiredViewAsType(source, R.id.subject_error_exercise_ll, "field 'll_error_exercise'", LinearLayout.class);
    target.ll_favorite_exercise = Utils.findRequiredViewAsType(source, R.id.subject_favorite_exercise_ll, "field 'll_favorite_exercise'", LinearLayout.class);
    target.tv_error_exercise_count = Utils.findRequiredViewAsType(source, R.id.subject_tv_error_exercise_count, "field 'tv_error_exercise_count'", TextView.class);
    target.tv_favorite_exercise_cout = Utils.findRequiredViewAsType(source, R.id.subject_tv_favorite_exercise_count, "field 'tv_favorite_exercise_cout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseSubjectDetailActivity target = this.target;
    // A repeated unbind finds target already null and throws, so this binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twelve fields the constructor assigned, so the activity holds no views after
    // unbinding.
    target.subject_header_view = null;
    target.tv_subject_title = null;
    target.tv_complete_progress = null;
    target.pb_complete = null;
    target.rl_subject_order_exercise = null;
    target.rl_subject_chapter_exercise = null;
    target.tv_order_exercise = null;
    target.tv_chapter_exercise = null;
    target.ll_error_exercise = null;
    target.ll_favorite_exercise = null;
    target.tv_error_exercise_count = null;
    target.tv_favorite_exercise_cout = null;
  }
}
