/*
 * Exam question row holder. It keeps the base holder's behaviour with the given change link and
 * gives each question a new ExamQuestionSubAdapter for its sub-questions.
 */
package com.zalvarix.comes.question.exam;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionChangeLink;
import com.zalvarix.comes.question.base.QuestionSubBaseAdapter;

public class ExamQuestionQuestionViewHolder extends QuestionBaseQuestionViewHolder {
    public ExamQuestionQuestionViewHolder(@NonNull View itemView, QuestionChangeLink link) {
        super(itemView,link);
    }

    @Override
    public QuestionSubBaseAdapter getSubAdapter() {
        return new ExamQuestionSubAdapter();
    }
}
