/*
 * Binds the new fragment's five view fields from an inflated layout and clears them again on
 * unbind. The constructor first lets the parent binding fill the parent's fields from the same
 * source view, then fills this class's own. Both field sets therefore point at the same views.
 */
package com.zenvetia.course.newExamlibrary.question;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class ChoiceQuestionNewFragment_ViewBinding extends ChoiceQuestionOldFragment_ViewBinding {

    private ChoiceQuestionNewFragment target;

    @UiThread
    public ChoiceQuestionNewFragment_ViewBinding(ChoiceQuestionNewFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must contain all five ids.
        target.choiceQuestionTitle = Utils.findRequiredViewAsType(source, R.id.choice_question_title, "field 'choiceQuestionTitle'", QuestionTitleView.class);
        target.choiceQuestionBody = Utils.findRequiredViewAsType(source, R.id.choice_question_body, "field 'choiceQuestionBody'", NewExamQuestionView.class);
        target.choiceQuestionOptions = Utils.findRequiredViewAsType(source, R.id.choice_question_options, "field 'choiceQuestionOptions'", RecyclerView.class);
        target.choiceQuestionScrollview = Utils.findRequiredViewAsType(source, R.id.choice_question_scrollview, "field 'choiceQuestionScrollview'", NestedScrollView.class);
        target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", NewExamAnalysisView.class);
    }

    @Override
    public void unbind() {
        ChoiceQuestionNewFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.choiceQuestionTitle = null;
        target.choiceQuestionBody = null;
        target.choiceQuestionOptions = null;
        target.choiceQuestionScrollview = null;
        target.questionAnalysis = null;
        // The parent's fields are cleared last, after this class's own, which reverses the order
        // used by the constructor.
        super.unbind();
    }
}
