/*
 * Outer question row holder that hands its view and link listener to the base class. getSubAdapter
 * supplies a new KnowledgeQuestionSubAdapter on every call for the nested sub-questions.
 */
package com.zalvarix.comes.question.knowledge;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionChangeLink;
import com.zalvarix.comes.question.base.QuestionSubBaseAdapter;

public class KnowledgeQuestionQuestionViewHolder extends QuestionBaseQuestionViewHolder {


    @Override
    public QuestionSubBaseAdapter getSubAdapter() {
        return new KnowledgeQuestionSubAdapter();
    }

    public KnowledgeQuestionQuestionViewHolder(@NonNull View itemView, QuestionChangeLink link) {
        super(itemView, link);
    }
}
