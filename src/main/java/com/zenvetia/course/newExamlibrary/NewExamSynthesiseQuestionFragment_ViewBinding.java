/*
 * Wires the fragment's six bound fields to views in its inflated layout and releases them again.
 * The constructor looks up each id in the given root view and assigns the result to the fragment's
 * field. unbind sets every one back to null, which is why the fragment checks its pager for null
 * again before using it later.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.SplitView;

public class NewExamSynthesiseQuestionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; clearing it marks the bindings as released.
     */
    private NewExamSynthesiseQuestionFragment target;

    @UiThread
    public NewExamSynthesiseQuestionFragment_ViewBinding(NewExamSynthesiseQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when an id is missing
        // or the view has another type, so a layout that drops one of these ids breaks the
        // creation of the fragment's view.
        target.fragmentExamSynthesiseQuestionTitle = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_title, "field 'fragmentExamSynthesiseQuestionTitle'", TextView.class);
        target.fragmentExamSynthesiseQuestionTopicOfDry = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_topic_of_dry, "field 'fragmentExamSynthesiseQuestionTopicOfDry'", NewExamQuestionView.class);
        target.examSynthesiseQuestionSlidingImage = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_image, "field 'examSynthesiseQuestionSlidingImage'", TextView.class);
        target.fragmentExamSynthesiseQuestionViewPage = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_view_page, "field 'fragmentExamSynthesiseQuestionViewPage'", ViewPager.class);
        target.fragmentExamSynthesiseQuestionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exam_synthesise_question_layout, "field 'fragmentExamSynthesiseQuestionLayout'", SplitView.class);
        target.questionSlidingLayout = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_layout, "field 'questionSlidingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewExamSynthesiseQuestionFragment target = this.target;
        // The target is cleared before the fields, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentExamSynthesiseQuestionTitle = null;
        target.fragmentExamSynthesiseQuestionTopicOfDry = null;
        target.examSynthesiseQuestionSlidingImage = null;
        target.fragmentExamSynthesiseQuestionViewPage = null;
        target.fragmentExamSynthesiseQuestionLayout = null;
        target.questionSlidingLayout = null;
    }
}
