/*
 * Supplies the homework row for a question: the base holder does the shared work and calls
 * getSubAdapter to get the adapter for that question's sub-questions.
 */
package com.zalvarix.comes.question.homework;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionChangeLink;
import com.zalvarix.comes.question.base.QuestionSubBaseAdapter;

public class HomeWorkQuestionQuestionViewHolder extends QuestionBaseQuestionViewHolder {
    @Override
    public QuestionSubBaseAdapter getSubAdapter() {
        return new HomeWorkQuestionSubAdapter();
    }

    public HomeWorkQuestionQuestionViewHolder(@NonNull View itemView, QuestionChangeLink questionChangeLink) {
        super(itemView, questionChangeLink);
    }
}
