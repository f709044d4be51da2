/*
 * Butter Knife view binding for ExerciseFillInBlankFragment. The constructor looks up each view by
 * resource id inside the given source hierarchy and stores it, cast to the declared type, in a
 * field of the fragment. unbind() later sets every one of those fields back to null. The
 * fragment's view fields are filled only after the constructor returns, and unbind may be called
 * only once per binding.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExerciseFillInBlankFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private ExerciseFillInBlankFragment target;

  /**
   * Each required lookup throws if the id is missing from source or the view has a different type,
   * and the quoted field description names the field in that error.
   */
  @UiThread
  public ExerciseFillInBlankFragment_ViewBinding(ExerciseFillInBlankFragment target, View source) {
    this.target = target;

    target.quesType = Utils.findRequiredViewAsType(source, R.id.fill_in_blank_question_type, "field 'quesType'", ImageTextLayout.class);
    target.llShortAnswerDetail = Utils.findRequiredViewAsType(source, R.id.ll_short_answer_detail, "field 'llShortAnswerDetail'", LinearLayout.class);
    target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_short_answer_material, "field 'rlMaterial'", RelativeLayout.class);
    // This view is an ExerciseImageTextLayout, whose constructor casts its context to Activity, so
    // the inflated layout needs an Activity context.
    target.imageTextLayout = Utils.findRequiredViewAsType(source, R.id.short_answer_layout_content, "field 'imageTextLayout'", ExerciseImageTextLayout.class);
    target.iv_arrow_up = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_up_icon, "field 'iv_arrow_up'", ImageView.class);
    target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_down_icon, "field 'iv_arrow_down'", ImageView.class);
    target.llFillInBlank = Utils.findRequiredViewAsType(source, R.id.ll_fill_in_blank, "field 'llFillInBlank'", LinearLayout.class);
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.et_fill_in_blank_first, "field 'etFirst'", EditText.class);
    // Kept as a plain View because the fragment only needs it as a View, so no type cast is
    // checked here.
    target.viewAnswerDetail = Utils.findRequiredView(source, R.id.answer_detail_ll, "field 'viewAnswerDetail'");
    target.llAnswerRight = Utils.findRequiredViewAsType(source, R.id.ll_answer_result_right, "field 'llAnswerRight'", LinearLayout.class);
    target.llAnswerError = Utils.findRequiredViewAsType(source, R.id.ll_answer_result_error, "field 'llAnswerError'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_text_answer_or_keys, "field 'tvAnswer'", ImageTextLayout.class);
    target.tvExamPoint = Utils.findRequiredViewAsType(source, R.id.tv_question_examPoint, "field 'tvExamPoint'", ImageTextLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'tvAnalysis'", ImageTextLayout.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.question_bottom_bar, "field 'bottomBar'");
    target.llNoFavor = Utils.findRequiredViewAsType(source, R.id.ll_no_favorited, "field 'llNoFavor'", LinearLayout.class);
    target.llFavorited = Utils.findRequiredViewAsType(source, R.id.ll_favorited, "field 'llFavorited'", LinearLayout.class);
    target.llRemoveClose = Utils.findRequiredViewAsType(source, R.id.ll_remove_close, "field 'llRemoveClose'", LinearLayout.class);
    target.llRemoveOpen = Utils.findRequiredViewAsType(source, R.id.ll_remove_open, "field 'llRemoveOpen'", LinearLayout.class);
    target.llCorrectMistakNormal = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_normal, "field 'llCorrectMistakNormal'", LinearLayout.class);
    target.llCorrectMistakSelected = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_selected, "field 'llCorrectMistakSelected'", LinearLayout.class);
    target.rl_BottomMiddle = Utils.findRequiredViewAsType(source, R.id.rl_bottom_middle, "field 'rl_BottomMiddle'", RelativeLayout.class);
    target.llAnsCardNormal = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_normal, "field 'llAnsCardNormal'", LinearLayout.class);
    target.llAnsCardSelected = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_selected, "field 'llAnsCardSelected'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_answer, "field 'btnSubmit'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView_answer_card, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind
    // fails at once with the exception instead of touching a released fragment.
    ExerciseFillInBlankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor one for one; a binding added there must also be nulled
    // here, or the fragment keeps a reference to a view after unbind.
    target.quesType = null;
    target.llShortAnswerDetail = null;
    target.rlMaterial = null;
    target.imageTextLayout = null;
    target.iv_arrow_up = null;
    target.iv_arrow_down = null;
    target.llFillInBlank = null;
    target.etFirst = null;
    target.viewAnswerDetail = null;
    target.llAnswerRight = null;
    target.llAnswerError = null;
    target.tvAnswer = null;
    target.tvExamPoint = null;
    target.tvAnalysis = null;
    target.bottomBar = null;
    target.llNoFavor = null;
    target.llFavorited = null;
    target.llRemoveClose = null;
    target.llRemoveOpen = null;
    target.llCorrectMistakNormal = null;
    target.llCorrectMistakSelected = null;
    target.rl_BottomMiddle = null;
    target.llAnsCardNormal = null;
    target.llAnsCardSelected = null;
    target.btnSubmit = null;
    target.gridView = null;
  }
}
