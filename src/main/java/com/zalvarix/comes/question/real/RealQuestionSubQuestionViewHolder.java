/*
 * Sub-question row for the real paper that adds nothing to QuestionBaseSubQuestionViewHolder, so
 * all binding comes from the base.
 */
package com.zalvarix.comes.question.real;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseSubQuestionViewHolder;

public class RealQuestionSubQuestionViewHolder extends QuestionBaseSubQuestionViewHolder {
    public RealQuestionSubQuestionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
