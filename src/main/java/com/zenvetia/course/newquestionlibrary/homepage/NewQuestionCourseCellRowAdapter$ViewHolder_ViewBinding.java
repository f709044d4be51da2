/*
 * Butter Knife binding for NewQuestionCourseCellRowAdapter.ViewHolder: the constructor finds the
 * subject title, the done count and the total count views in the row by id and assigns them to the
 * holder, and unbind sets those fields back to null.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewQuestionCourseCellRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewQuestionCourseCellRowAdapter.ViewHolder target;

  @UiThread
  public NewQuestionCourseCellRowAdapter$ViewHolder_ViewBinding(
      NewQuestionCourseCellRowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tv_course_progress, "field 'tvCourseProgress'", TextView.class);
    target.tvCourseTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_course_total_progress, "field 'tvCourseTotalProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionCourseCellRowAdapter.ViewHolder target = this.target;
    // unbind works only once; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTitle = null;
    target.tvCourseProgress = null;
    target.tvCourseTotalProgress = null;
  }
}
