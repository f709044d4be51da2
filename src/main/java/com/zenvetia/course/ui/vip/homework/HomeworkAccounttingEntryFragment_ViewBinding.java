/*
 * Binds the views of a homework accounting-entry fragment's layout to that fragment's fields, and
 * later releases them. The constructor looks up each view in the given root by id and stores it on
 * the target. unbind clears the same set of fields. The binding holds the fragment in target
 * between the two calls, so unbind must run at most once, after the constructor.
 */
package com.zenvetia.course.ui.vip.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.ImageTextLayout;

/**
 * Each instance serves one fragment: construct it once the fragment's view exists, and call unbind
 * when that view goes away.
 */
public class HomeworkAccounttingEntryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the binding as spent.
   */
  private HomeworkAccounttingEntryFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view that is not of
   * the named class, stops binding with an exception whose message quotes the field, so layout ids
   * and fields must change together.
   */
  @UiThread
  public HomeworkAccounttingEntryFragment_ViewBinding(HomeworkAccounttingEntryFragment target,
      View source) {
    this.target = target;

    target.quesType = Utils
        .findRequiredViewAsType(source, R.id.accountting_entry_question_type, "field 'quesType'",
            ImageTextLayout.class);
    target.etFirst = Utils
        .findRequiredViewAsType(source, R.id.et_accountting_entry_first, "field 'etFirst'",
            EditText.class);
    // Stored as a plain View, so this lookup and the bottomBar one apply no class check.
    target.viewAnswerDetail = Utils.findRequiredView(source, R.id.answer_detail_ll,
        "field 'viewAnswerDetail'");
    target.llAnswerRight = Utils
        .findRequiredViewAsType(source, R.id.ll_answer_result_right, "field 'llAnswerRight'",
            LinearLayout.class);
    target.llAnswerError = Utils
        .findRequiredViewAsType(source, R.id.ll_answer_result_error, "field 'llAnswerError'",
            LinearLayout.class);
    target.tvAnswer = Utils
        .findRequiredViewAsType(source, R.id.tv_question_text_answer_or_keys, "field 'tvAnswer'",
            ImageTextLayout.class);
    target.tvExamPoint = Utils
        .findRequiredViewAsType(source, R.id.tv_question_examPoint, "field 'tvExamPoint'",
            ImageTextLayout.class);
    target.tvAnalysis = Utils
        .findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'tvAnalysis'",
            ImageTextLayout.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.question_bottom_bar, "field 'bottomBar'");
    target.rl_BottomMiddle = Utils
        .findRequiredViewAsType(source, R.id.rl_bottom_middle, "field 'rl_BottomMiddle'",
            RelativeLayout.class);
    target.llAnsCardNormal = Utils
        .findRequiredViewAsType(source, R.id.ll_answer_card_normal, "field 'llAnsCardNormal'",
            LinearLayout.class);
    target.llAnsCardSelected = Utils
        .findRequiredViewAsType(source, R.id.ll_answer_card_selected, "field 'llAnsCardSelected'",
            LinearLayout.class);
    target.llCorrectMistakNormal = Utils
        .findRequiredViewAsType(source, R.id.ll_correct_mistak_normal, "field 'llCorrectMistakNormal'",
            LinearLayout.class);
    target.btnSubmit = Utils
        .findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnSubmit'", Button.class);
    target.lastTopic = Utils
        .findRequiredViewAsType(source, R.id.btn_previous_step, "field 'lastTopic'", Button.class);
    target.gridView = Utils
        .findRequiredViewAsType(source, R.id.gridView_answer_card, "field 'gridView'",
            RecyclerView.class);
    target.noFinishLayout = Utils
        .findRequiredViewAsType(source, R.id.homework_card_no_finish_layout, "field 'noFinishLayout'",
            RelativeLayout.class);
    target.finishLayout = Utils
        .findRequiredViewAsType(source, R.id.homework_card_finish_layout, "field 'finishLayout'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is nulled.
    HomeworkAccounttingEntryFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the fragment be collected even while this binding object is
    // still reachable.
    this.target = null;

    // Every field the constructor set is nulled here, so a field added above must also be added
    // here, or it keeps its view alive.
    target.quesType = null;
    target.etFirst = null;
    target.viewAnswerDetail = null;
    target.llAnswerRight = null;
    target.llAnswerError = null;
    target.tvAnswer = null;
    target.tvExamPoint = null;
    target.tvAnalysis = null;
    target.bottomBar = null;
    target.rl_BottomMiddle = null;
    target.llAnsCardNormal = null;
    target.llAnsCardSelected = null;
    target.llCorrectMistakNormal = null;
    target.btnSubmit = null;
    target.lastTopic = null;
    target.gridView = null;
    target.noFinishLayout = null;
    target.finishLayout = null;
  }
}
