/*
 * Binds the views of the judgment question layout into package-visible fields of
 * HomeworkJudgmentQuestionFragment, then clears them again. The constructor looks up sixteen ids
 * in the source View and stores each view on the target. unbind first drops its own reference to
 * the target and then nulls the same sixteen fields, so each binding object can be unbound once.
 */
package com.zenvetia.course.ui.vip.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.zenvetia.course.ui.vip.exercise.ImageTextLayout;

public class HomeworkJudgmentQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; null after unbind, which is how a second unbind is
   * detected.
   */
  private HomeworkJudgmentQuestionFragment target;

  @UiThread
  public HomeworkJudgmentQuestionFragment_ViewBinding(HomeworkJudgmentQuestionFragment target,
      View source) {
    this.target = target;

    // Each lookup goes through Butter Knife's required-view helpers, so a missing id or a view of
    // another type fails here with the quoted field name in the error. Nothing is bound lazily;
    // all fields are set before the constructor returns.
    target.quesType = Utils.findRequiredViewAsType(source, R.id.question_judgment_type, "field 'quesType'", ImageTextLayout.class);
    target.llShortAnswerDetail = Utils.findRequiredViewAsType(source, R.id.ll_short_answer_detail, "field 'llShortAnswerDetail'", LinearLayout.class);
    target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_short_answer_material, "field 'rlMaterial'", RelativeLayout.class);
    target.imageTextLayout = Utils.findRequiredViewAsType(source, R.id.short_answer_layout_content, "field 'imageTextLayout'", ExerciseImageTextLayout.class);
    target.iv_arrow_up = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_up_icon, "field 'iv_arrow_up'", ImageView.class);
    target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_down_icon, "field 'iv_arrow_down'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_judgment_selection, "field 'radioGroup'", RadioGroup.class);
    target.rbJudgeA = Utils.findRequiredViewAsType(source, R.id.rb_judgment_A, "field 'rbJudgeA'", RadioButton.class);
    target.rbJudgeB = Utils.findRequiredViewAsType(source, R.id.rb_judgment_B, "field 'rbJudgeB'", RadioButton.class);
    // viewAnswerDetail is bound as a plain View, so no type check is made for it.
    target.viewAnswerDetail = Utils.findRequiredView(source, R.id.answer_detail_ll, "field 'viewAnswerDetail'");
    target.llAnswerRight = Utils.findRequiredViewAsType(source, R.id.homework_ll_answer_result_right, "field 'llAnswerRight'", LinearLayout.class);
    target.llAnswerError = Utils.findRequiredViewAsType(source, R.id.homework_ll_answer_result_error, "field 'llAnswerError'", LinearLayout.class);
    target.homeworkMyAnswerOrKeys = Utils.findRequiredViewAsType(source, R.id.homework_my_answer_or_keys, "field 'homeworkMyAnswerOrKeys'", ImageTextLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.homework_answer_or_keys, "field 'tvAnswer'", ImageTextLayout.class);
    target.tvExamPoint = Utils.findRequiredViewAsType(source, R.id.tv_question_examPoint, "field 'tvExamPoint'", ImageTextLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'tvAnalysis'", ImageTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkJudgmentQuestionFragment target = this.target;
    // The reference is cleared before the fields, so a repeated unbind throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesType = null;
    target.llShortAnswerDetail = null;
    target.rlMaterial = null;
    target.imageTextLayout = null;
    target.iv_arrow_up = null;
    target.iv_arrow_down = null;
    target.radioGroup = null;
    target.rbJudgeA = null;
    target.rbJudgeB = null;
    target.viewAnswerDetail = null;
    target.llAnswerRight = null;
    target.llAnswerError = null;
    target.homeworkMyAnswerOrKeys = null;
    target.tvAnswer = null;
    target.tvExamPoint = null;
    target.tvAnalysis = null;
  }
}
