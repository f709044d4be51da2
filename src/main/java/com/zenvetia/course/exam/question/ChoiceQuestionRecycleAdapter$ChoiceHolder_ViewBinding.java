/*
 * Binds the option title and option content views of a choice list row into its holder, and clears
 * them on unbind.
 */
package com.zenvetia.course.exam.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.answerSheet.ExamAnswerOptionsView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class ChoiceQuestionRecycleAdapter$ChoiceHolder_ViewBinding implements Unbinder {
  private ChoiceQuestionRecycleAdapter.ChoiceHolder target;

  @UiThread
  public ChoiceQuestionRecycleAdapter$ChoiceHolder_ViewBinding(ChoiceQuestionRecycleAdapter.ChoiceHolder target,
      View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type in the row layout makes
    // construction fail.
    target.itemOptionTitle = Utils.findRequiredViewAsType(source, R.id.item_option_title, "field 'itemOptionTitle'", ExamAnswerOptionsView.class);
    target.itemOptionContent = Utils.findRequiredViewAsType(source, R.id.item_option_content, "field 'itemOptionContent'", NewExamQuestionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceQuestionRecycleAdapter.ChoiceHolder target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOptionTitle = null;
    target.itemOptionContent = null;
  }
}
