/*
 * Links ClozeQuestionFragment's @BindView fields to the views with matching ids in the inflated
 * layout, and later clears them. ClozeQuestionFragment.onCreateView obtains an instance through
 * ButterKnife.bind and keeps it as the Unbinder returned by getBinder. Each lookup throws an
 * exception naming the field when the view is missing or has another type, so the layout must
 * contain all seven ids.
 */
package com.zenvetia.course.exam.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamQuestionView;
import com.zenvetia.course.exam.SplitView;

public class ClozeQuestionFragment_ViewBinding implements Unbinder {
  private ClozeQuestionFragment target;

  @UiThread
  public ClozeQuestionFragment_ViewBinding(ClozeQuestionFragment target, View source) {
    this.target = target;

    target.clozeQuestionTitleScore = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_score, "field 'clozeQuestionTitleScore'", TextView.class);
    target.clozeQuestionTitleName = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_name, "field 'clozeQuestionTitleName'", TextView.class);
    target.clozeQuestionBody = Utils.findRequiredViewAsType(source, R.id.cloze_question_body, "field 'clozeQuestionBody'", ExamQuestionView.class);
    target.clozeOptionViewpager = Utils.findRequiredViewAsType(source, R.id.cloze_option_viewpager, "field 'clozeOptionViewpager'", ViewPager.class);
    target.clozeOptionSplitview = Utils.findRequiredViewAsType(source, R.id.cloze_question_splitview, "field 'clozeOptionSplitview'", SplitView.class);
    target.examSynthesiseQuestionSlidingLayout = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_layout, "field 'examSynthesiseQuestionSlidingLayout'", RelativeLayout.class);
    target.questionSlidingImage = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_image, "field 'questionSlidingImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClozeQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clozeQuestionTitleScore = null;
    target.clozeQuestionTitleName = null;
    target.clozeQuestionBody = null;
    target.clozeOptionViewpager = null;
    target.clozeOptionSplitview = null;
    target.examSynthesiseQuestionSlidingLayout = null;
    target.questionSlidingImage = null;
  }
}
