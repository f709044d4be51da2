/*
 * Question row for the real paper. It only supplies a fresh RealQuestionSubAdapter for nested
 * sub-questions and leaves binding and link handling to the base holder.
 */
package com.zalvarix.comes.question.real;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionChangeLink;
import com.zalvarix.comes.question.base.QuestionSubBaseAdapter;

public class RealQuestionQuestionViewHolder extends QuestionBaseQuestionViewHolder {
    public RealQuestionQuestionViewHolder(@NonNull View itemView, QuestionChangeLink link) {
        super(itemView, link);
    }

    @Override
    public QuestionSubBaseAdapter getSubAdapter() {
        return new RealQuestionSubAdapter();
    }
}
