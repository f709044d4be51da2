/*
 * Assigns the dialog's three TextView fields from views found by id, and clears them again in
 * unbind. The one-argument constructor searches the dialog window's decor view, so it can only
 * succeed once the dialog's layout is set.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CourseOutOfDateDialog_ViewBinding implements Unbinder {
  private CourseOutOfDateDialog target;

  @UiThread
  public CourseOutOfDateDialog_ViewBinding(CourseOutOfDateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOutOfDateDialog_ViewBinding(CourseOutOfDateDialog target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, and the quoted field name appears in that
    // error message.
    target.dialogQuestionDetailTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_content, "field 'dialogQuestionDetailTvContent'", TextView.class);
    target.dialogQuestionDetailTvConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_confirm, "field 'dialogQuestionDetailTvConfirm'", TextView.class);
    target.dialogQuestionDetailTvCancle = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_cancle, "field 'dialogQuestionDetailTvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOutOfDateDialog target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call sees it as unbound.
    this.target = null;

    target.dialogQuestionDetailTvContent = null;
    target.dialogQuestionDetailTvConfirm = null;
    target.dialogQuestionDetailTvCancle = null;
  }
}
