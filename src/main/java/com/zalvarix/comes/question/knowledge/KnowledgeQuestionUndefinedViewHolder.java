/*
 * Row holder for unrecognised item types, built by both knowledge adapters; it only passes its
 * view to the base class.
 */
package com.zalvarix.comes.question.knowledge;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;

public class KnowledgeQuestionUndefinedViewHolder extends QuestionBaseUndefinedViewHolder {
    public KnowledgeQuestionUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
