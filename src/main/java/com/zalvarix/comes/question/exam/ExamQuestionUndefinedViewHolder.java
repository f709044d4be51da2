/*
 * Undefined-row holder for exams, used by both the question and sub-question adapters; it only
 * forwards the view.
 */
package com.zalvarix.comes.question.exam;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;

public class ExamQuestionUndefinedViewHolder extends QuestionBaseUndefinedViewHolder {
    public ExamQuestionUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
