/*
 * Binds and clears the view fields of ExamSynthesiseQuestionFragment. The constructor finds each
 * of the six views by id in the inflated layout and assigns it to the matching field. unbind sets
 * the same fields back to null, so the fragment holds no views afterwards. An instance acts as the
 * Unbinder that the fragment stores and returns from getBinder.
 */
package com.zenvetia.course.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamSynthesiseQuestionFragment_ViewBinding implements Unbinder {
    private ExamSynthesiseQuestionFragment target;

    @UiThread
    public ExamSynthesiseQuestionFragment_ViewBinding(ExamSynthesiseQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so the layout and the field types must stay in step.
        target.fragmentExamSynthesiseQuestionTitle = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_title, "field 'fragmentExamSynthesiseQuestionTitle'", TextView.class);
        target.fragmentExamSynthesiseQuestionTopicOfDry = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_topic_of_dry, "field 'fragmentExamSynthesiseQuestionTopicOfDry'", ExamQuestionView.class);
        target.examSynthesiseQuestionSlidingImage = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_image, "field 'examSynthesiseQuestionSlidingImage'", TextView.class);
        target.fragmentExamSynthesiseQuestionViewPage = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_view_page, "field 'fragmentExamSynthesiseQuestionViewPage'", ViewPager.class);
        target.fragmentExamSynthesiseQuestionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_layout, "field 'fragmentExamSynthesiseQuestionLayout'", SplitView.class);
        target.questionSlidingLayout = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_layout, "field 'questionSlidingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamSynthesiseQuestionFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here; any view field added there needs a
        // matching line here.
        target.fragmentExamSynthesiseQuestionTitle = null;
        target.fragmentExamSynthesiseQuestionTopicOfDry = null;
        target.examSynthesiseQuestionSlidingImage = null;
        target.fragmentExamSynthesiseQuestionViewPage = null;
        target.fragmentExamSynthesiseQuestionLayout = null;
        target.questionSlidingLayout = null;
    }
}
