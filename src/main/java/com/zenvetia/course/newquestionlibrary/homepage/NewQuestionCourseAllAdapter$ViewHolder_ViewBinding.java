/*
 * Butter Knife binding for NewQuestionCourseAllAdapter.ViewHolder: the constructor looks up the
 * row title, the nested list and the no-course text in the item view by id and stores them in the
 * holder, and unbind clears those fields again.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewQuestionCourseAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewQuestionCourseAllAdapter.ViewHolder target;

  @UiThread
  public NewQuestionCourseAllAdapter$ViewHolder_ViewBinding(
      NewQuestionCourseAllAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.tvCourseCellRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_cell_row_title, "field 'tvCourseCellRowTitle'", TextView.class);
    target.rvCourseCellRow = Utils.findRequiredViewAsType(source, R.id.rv_course_cell_row, "field 'rvCourseCellRow'", RecyclerView.class);
    target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'tvNoCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionCourseAllAdapter.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseCellRowTitle = null;
    target.rvCourseCellRow = null;
    target.tvNoCourse = null;
  }
}
