/*
 * Binds and releases the header view's child views for ButterKnife. The constructor looks up each
 * annotated id in the source view and stores the result in the matching field of
 * ExamResultHeaderView, and unbind clears those fields again. ExamResultHeaderView reaches it
 * through ButterKnife.bind(this, mainView), which passes the inflated layout as the source. The
 * quoted field names appear only in the error thrown when a lookup fails.
 */
package com.zenvetia.course.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamResultHeaderView_ViewBinding implements Unbinder {
  /**
   * The bound view; unbind sets it to null so that a second unbind can be detected.
   */
  private ExamResultHeaderView target;

  @UiThread
  public ExamResultHeaderView_ViewBinding(ExamResultHeaderView target) {
    // Uses the target itself as the view to search, for when its children are already attached to
    // it.
    this(target, target);
  }

  @UiThread
  public ExamResultHeaderView_ViewBinding(ExamResultHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here, at bind time.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_bac, "field 'rlHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_date, "field 'tvDate'", TextView.class);
    target.llMarking = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_ll_ing, "field 'llMarking'", LinearLayout.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_ll_complete, "field 'llComplete'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_score, "field 'tvScore'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_iv_1star, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_iv_2star, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_iv_3star, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_iv_4star, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_iv_5star, "field 'ivStar5'", ImageView.class);
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_ll_ranking, "field 'llRanking'", LinearLayout.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_student_ranking, "field 'tvRanking'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_tips, "field 'tvTips'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_header_tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.ivSequenceGuide = Utils.findRequiredViewAsType(source, R.id.iv_sequence_guide, "field 'ivSequenceGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultHeaderView target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view.
    this.target = null;

    // Nulling each field lets the child views be released even if the header object lives on; the
    // header must not touch these fields after unbind.
    target.rlHeader = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.llMarking = null;
    target.llComplete = null;
    target.tvScore = null;
    target.tvTotalScore = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.llRanking = null;
    target.tvAnswerTime = null;
    target.tvCorrectRate = null;
    target.tvRanking = null;
    target.tvTips = null;
    target.tvAnalysis = null;
    target.ivSequenceGuide = null;
  }
}
