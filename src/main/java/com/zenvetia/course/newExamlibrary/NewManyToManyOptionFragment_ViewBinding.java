/*
 * Binds the fragment's five view fields to views found by id in its inflated layout and clears
 * them again on unbind. The fragment keeps the Unbinder returned by ButterKnife.bind as the handle
 * for releasing them.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.question.QuestionTitleView;

public class NewManyToManyOptionFragment_ViewBinding implements Unbinder {
    private NewManyToManyOptionFragment target;

    @UiThread
    public NewManyToManyOptionFragment_ViewBinding(NewManyToManyOptionFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field name in the message if the id is missing or the view
        // has another type, so the layout and the fields must stay in step.
        target.choiceQuestionTitle = Utils.findRequiredViewAsType(source, R.id.choice_question_title, "field 'choiceQuestionTitle'", QuestionTitleView.class);
        target.choiceQuestionBody = Utils.findRequiredViewAsType(source, R.id.choice_question_body, "field 'choiceQuestionBody'", NewExamQuestionView.class);
        target.choiceQuestionOptions = Utils.findRequiredViewAsType(source, R.id.choice_question_options, "field 'choiceQuestionOptions'", RecyclerView.class);
        target.choiceQuestionScrollview = Utils.findRequiredViewAsType(source, R.id.choice_question_scrollview, "field 'choiceQuestionScrollview'", NestedScrollView.class);
        target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", NewExamAnalysisView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewManyToManyOptionFragment target = this.target;
        // A second unbind throws because target was cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the views of a destroyed layout.
        target.choiceQuestionTitle = null;
        target.choiceQuestionBody = null;
        target.choiceQuestionOptions = null;
        target.choiceQuestionScrollview = null;
        target.questionAnalysis = null;

    }
}
