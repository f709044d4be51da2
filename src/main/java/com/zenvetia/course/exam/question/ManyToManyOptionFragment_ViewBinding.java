package com.zenvetia.course.exam.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamAnalysisView;
import com.zenvetia.course.exam.ExamQuestionView;

/**
 * Fills ManyToManyOptionFragment's five view fields from the inflated layout and clears them on
 * unbind. ButterKnife.bind in the fragment creates this object, and the returned Unbinder is what
 * the fragment keeps and hands out from getBinder.
 */
public class ManyToManyOptionFragment_ViewBinding implements Unbinder {
  private ManyToManyOptionFragment target;

  @UiThread
  public ManyToManyOptionFragment_ViewBinding(ManyToManyOptionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.choiceQuestionTitle = Utils.findRequiredViewAsType(source, R.id.choice_question_title, "field 'choiceQuestionTitle'", QuestionTitleView.class);
    target.choiceQuestionBody = Utils.findRequiredViewAsType(source, R.id.choice_question_body, "field 'choiceQuestionBody'", ExamQuestionView.class);
    target.choiceQuestionOptions = Utils.findRequiredViewAsType(source, R.id.choice_question_options, "field 'choiceQuestionOptions'", RecyclerView.class);
    target.choiceQuestionScrollview = Utils.findRequiredViewAsType(source, R.id.choice_question_scrollview, "field 'choiceQuestionScrollview'", NestedScrollView.class);
    target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", ExamAnalysisView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManyToManyOptionFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.choiceQuestionTitle = null;
    target.choiceQuestionBody = null;
    target.choiceQuestionOptions = null;
    target.choiceQuestionScrollview = null;
    target.questionAnalysis = null;
  }
}
