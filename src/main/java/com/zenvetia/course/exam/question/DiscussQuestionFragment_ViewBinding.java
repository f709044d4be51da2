/*
 * Connects the ten view fields of DiscussQuestionFragment to the views of an inflated layout and
 * releases them again. The constructor looks up each id in the source view and assigns the result
 * to the fragment. unbind nulls every field and may run only once per binding.
 */
package com.zenvetia.course.exam.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamAnalysisView;
import com.zenvetia.course.exam.ExamQuestionView;

public class DiscussQuestionFragment_ViewBinding implements Unbinder {
  private DiscussQuestionFragment target;

  @UiThread
  public DiscussQuestionFragment_ViewBinding(DiscussQuestionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, so the
    // layout must contain all ten views.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", QuestionTitleView.class);
    target.questionBody = Utils.findRequiredViewAsType(source, R.id.question_body, "field 'questionBody'", ExamQuestionView.class);
    target.questionOptions = Utils.findRequiredViewAsType(source, R.id.question_options, "field 'questionOptions'", RecyclerView.class);
    target.questionScrollview = Utils.findRequiredViewAsType(source, R.id.question_scrollview, "field 'questionScrollview'", NestedScrollView.class);
    target.discussQuestionInput = Utils.findRequiredViewAsType(source, R.id.discuss_question_input, "field 'discussQuestionInput'", EditText.class);
    target.discussQuestionInputRelt = Utils.findRequiredViewAsType(source, R.id.discuss_question_input_relt, "field 'discussQuestionInputRelt'", RelativeLayout.class);
    target.discussQuestionCount = Utils.findRequiredViewAsType(source, R.id.discuss_question_count, "field 'discussQuestionCount'", TextView.class);
    target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", ExamAnalysisView.class);
    target.discussQuestionAnalyContent = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_content, "field 'discussQuestionAnalyContent'", TextView.class);
    target.discussQuestionAnalyLlyt = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_llyt, "field 'discussQuestionAnalyLlyt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussQuestionFragment target = this.target;
    // A second unbind on the same binding throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks come into play, for example getTextAnswer
    // then returns "".
    target.questionTitle = null;
    target.questionBody = null;
    target.questionOptions = null;
    target.questionScrollview = null;
    target.discussQuestionInput = null;
    target.discussQuestionInputRelt = null;
    target.discussQuestionCount = null;
    target.questionAnalysis = null;
    target.discussQuestionAnalyContent = null;
    target.discussQuestionAnalyLlyt = null;
  }
}
