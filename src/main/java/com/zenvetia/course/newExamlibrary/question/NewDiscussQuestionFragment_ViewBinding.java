/*
 * ButterKnife view binding that finds the fragment's views in an inflated layout and stores them
 * in the fragment's fields. The constructor assigns every field and attaches a click handler to
 * the capture text view. unbind() later clears those fields and detaches the handler. A binding
 * can be unbound only once.
 */
package com.zenvetia.course.newExamlibrary.question;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class NewDiscussQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private NewDiscussQuestionFragment target;

  /**
   * The capture view is kept here so unbind() can remove its click listener after the fragment's
   * field has been cleared.
   */
  private View tvCaptureView;

  /**
   * Must run on the UI thread with source being the inflated root. Any id missing from the layout
   * makes the required lookups throw, and the quoted string names the field in that error.
   */
  @UiThread
  public NewDiscussQuestionFragment_ViewBinding(final NewDiscussQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", QuestionTitleView.class);
    target.questionBody = Utils.findRequiredViewAsType(source, R.id.question_body, "field 'questionBody'", NewExamQuestionView.class);
    target.questionOptions = Utils.findRequiredViewAsType(source, R.id.question_options, "field 'questionOptions'", RecyclerView.class);
    target.questionScrollview = Utils.findRequiredViewAsType(source, R.id.question_scrollview, "field 'questionScrollview'", NestedScrollView.class);
    target.discussQuestionInput = Utils.findRequiredViewAsType(source, R.id.discuss_question_input, "field 'discussQuestionInput'", EditText.class);
    target.discussQuestionInputRelt = Utils.findRequiredViewAsType(source, R.id.discuss_question_input_relt, "field 'discussQuestionInputRelt'", RelativeLayout.class);
    target.discussQuestionCount = Utils.findRequiredViewAsType(source, R.id.discuss_question_count, "field 'discussQuestionCount'", TextView.class);
    target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", NewExamAnalysisView.class);
    target.discussQuestionAnalyContent = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_content, "field 'discussQuestionAnalyContent'", TextView.class);
    target.discussQuestionAnalyLlyt = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_llyt, "field 'discussQuestionAnalyLlyt'", LinearLayout.class);
    target.tvNonsupportAnswerTips = Utils.findRequiredViewAsType(source, R.id.tv_nonsupport_answer_tips, "field 'tvNonsupportAnswerTips'", TextView.class);
    // The capture view is looked up untyped first so the same reference can be cast into the
    // field, stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_capture, "field 'tvCapture' and method 'onViewClicked'");
    target.tvCapture = Utils.castView(view, R.id.tv_capture, "field 'tvCapture'", TextView.class);
    tvCaptureView = view;
    // The debouncing listener drops click events that arrive in quick succession, so rapid taps
    // call onViewClicked() at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.discussQuestionCountAll = Utils.findRequiredViewAsType(source, R.id.discuss_question_count_all, "field 'discussQuestionCountAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscussQuestionFragment target = this.target;
    // A repeated unbind() fails fast here instead of nulling fields on an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means even a partly finished unbind() counts as done.
    this.target = null;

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
    target.tvNonsupportAnswerTips = null;
    target.tvCapture = null;
    target.discussQuestionCountAll = null;

    // Removing the listener stops the view from holding a reference back to the fragment once the
    // bindings are released.
    tvCaptureView.setOnClickListener(null);
    tvCaptureView = null;
  }
}
