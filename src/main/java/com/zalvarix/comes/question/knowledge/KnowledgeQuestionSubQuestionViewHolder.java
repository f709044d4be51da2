/*
 * Sub-question row holder that passes its view to the base class and adds no behaviour of its own.
 */
package com.zalvarix.comes.question.knowledge;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseSubQuestionViewHolder;

public class KnowledgeQuestionSubQuestionViewHolder extends QuestionBaseSubQuestionViewHolder {

    public KnowledgeQuestionSubQuestionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
