/*
 * Sub-question row holder for exams; it adds nothing and only forwards the view to the base
 * holder.
 */
package com.zalvarix.comes.question.exam;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseSubQuestionViewHolder;

public class ExamQuestionSubQuestionViewHolder extends QuestionBaseSubQuestionViewHolder {
    public ExamQuestionSubQuestionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
