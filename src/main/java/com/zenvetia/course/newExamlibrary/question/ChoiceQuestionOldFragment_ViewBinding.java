/*
 * Binds the old fragment's five view fields from an inflated layout and sets them to null on
 * unbind. ButterKnife.bind creates it for ChoiceQuestionOldFragment.
 * ChoiceQuestionNewFragment_ViewBinding runs this constructor and this unbind through super, so
 * the parent's fields are filled and cleared as well.
 */
package com.zenvetia.course.newExamlibrary.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class ChoiceQuestionOldFragment_ViewBinding implements Unbinder {

    private ChoiceQuestionOldFragment target;

    @UiThread
    public ChoiceQuestionOldFragment_ViewBinding(ChoiceQuestionOldFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so binding fails
        // at once and leaves no field null.
        target.choiceQuestionTitle = Utils.findRequiredViewAsType(source, R.id.choice_question_title, "field 'choiceQuestionTitle'", QuestionTitleView.class);
        target.choiceQuestionBody = Utils.findRequiredViewAsType(source, R.id.choice_question_body, "field 'choiceQuestionBody'", NewExamQuestionView.class);
        target.choiceQuestionOptions = Utils.findRequiredViewAsType(source, R.id.choice_question_options, "field 'choiceQuestionOptions'", RecyclerView.class);
        target.choiceQuestionScrollview = Utils.findRequiredViewAsType(source, R.id.choice_question_scrollview, "field 'choiceQuestionScrollview'", NestedScrollView.class);
        target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", NewExamAnalysisView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceQuestionOldFragment target = this.target;
        // Only the first unbind succeeds; it sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.choiceQuestionTitle = null;
        target.choiceQuestionBody = null;
        target.choiceQuestionOptions = null;
        target.choiceQuestionScrollview = null;
        target.questionAnalysis = null;
    }
}
