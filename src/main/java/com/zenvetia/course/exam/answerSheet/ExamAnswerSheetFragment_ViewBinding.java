/*
 * Connects the answer sheet fragment's annotated fields to its views and releases them again. The
 * constructor looks up each of the seven views in the inflated source by id and stores it in the
 * target with the expected type; ButterKnife's findRequiredViewAsType throws when a view is
 * missing or has another type. unbind drops the target and sets every field back to null, so a
 * second call fails with IllegalStateException.
 */
package com.zenvetia.course.exam.answerSheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamAnswerSheetFragment_ViewBinding implements Unbinder {
  private ExamAnswerSheetFragment target;

  @UiThread
  public ExamAnswerSheetFragment_ViewBinding(ExamAnswerSheetFragment target, View source) {
    this.target = target;

    // Each lookup message names its field, so a failing lookup points at the exact binding.
    target.itemExamAnswerSheetAfterTestLayout = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_sheet_after_test_layout, "field 'itemExamAnswerSheetAfterTestLayout'", RelativeLayout.class);
    target.itemExamAnswerSheetBeforeTestLayout = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_sheet_before_test_layout, "field 'itemExamAnswerSheetBeforeTestLayout'", LinearLayout.class);
    target.itemExamAnswerSheetSend = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_sheet_send_exam, "field 'itemExamAnswerSheetSend'", Button.class);
    target.itemExamAnswerSheetRecycler = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_sheet_recyclerview, "field 'itemExamAnswerSheetRecycler'", RecyclerView.class);
    target.itemExamAnswerSheetAfterTitle = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_sheet_after_title_exam_name, "field 'itemExamAnswerSheetAfterTitle'", TextView.class);
    target.actionBackBtn = Utils.findRequiredViewAsType(source, R.id.actionbarButtonBack, "field 'actionBackBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.item_exam_answer_sheet_after_title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnswerSheetFragment target = this.target;
    // Stops a second unbind; the fragment calls unbind from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code reached later from network
    // callbacks must check them.
    target.itemExamAnswerSheetAfterTestLayout = null;
    target.itemExamAnswerSheetBeforeTestLayout = null;
    target.itemExamAnswerSheetSend = null;
    target.itemExamAnswerSheetRecycler = null;
    target.itemExamAnswerSheetAfterTitle = null;
    target.actionBackBtn = null;
    target.titleLayout = null;
  }
}
