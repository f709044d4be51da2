/*
 * Connects ExamAnswerSubmitDialog's four annotated TextView fields to views found by id, and
 * unbind clears those fields again. The one-argument constructor searches the dialog window's
 * decor view; the two-argument constructor accepts any root view. The title, message, confirm and
 * cancel views must all exist with the right type, or binding fails at once.
 */
package com.zenvetia.course.exam.answerSheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

/**
 * ExamAnswerSubmitDialog
 */

public class ExamAnswerSubmitDialog_ViewBinding implements Unbinder {
  private ExamAnswerSubmitDialog target;

  @UiThread
  public ExamAnswerSubmitDialog_ViewBinding(ExamAnswerSubmitDialog target) {
    // getWindow() must already return a window here, so the decor view can serve as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAnswerSubmitDialog_ViewBinding(ExamAnswerSubmitDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.dialogQuestionDetailTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_content, "field 'dialogQuestionDetailTvContent'", TextView.class);
    target.dialogQuestionDetailTvConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_confirm, "field 'dialogQuestionDetailTvConfirm'", TextView.class);
    target.dialogQuestionDetailTvCancle = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_cancle, "field 'dialogQuestionDetailTvCancle'", TextView.class);
    target.dialogQuestionDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_question_detail_tv_title, "field 'dialogQuestionDetailTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnswerSubmitDialog target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogQuestionDetailTvContent = null;
    target.dialogQuestionDetailTvConfirm = null;
    target.dialogQuestionDetailTvCancle = null;
    target.dialogQuestionDetailTvTitle = null;
  }
}
