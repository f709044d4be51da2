/*
 * Inner adapter for a question's sub-questions. It mirrors the outer KnowledgeQuestionAdapter but
 * inflates item_homework_sub rows whose holders take no link listener. Unknown item types reuse
 * the outer adapter's undefined layout and holder.
 */
package com.zalvarix.comes.question.knowledge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionBaseSubQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;
import com.zalvarix.comes.question.base.QuestionSubBaseAdapter;
import com.zalvarix.comes.question.knowledge.model.KnowledgeQuestionAnswerModel;

import java.util.List;

/**
 * 描述：默认内层adapter
 */

public class KnowledgeQuestionSubAdapter extends QuestionSubBaseAdapter<KnowledgeQuestionAnswerModel> {

    @Override
    public QuestionBaseSubQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_sub, parent, false);
        return new KnowledgeQuestionSubQuestionViewHolder(view);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
        return new KnowledgeQuestionUndefinedViewHolder(view);
    }

    /**
     * Reads the same getSubQuestion list as the outer adapter, so one model shape serves both
     * levels.
     */
    @Override
    public List<KnowledgeQuestionAnswerModel> getSubQuestionData(KnowledgeQuestionAnswerModel questionAnswerModel) {
        return questionAnswerModel.getSubQuestion();
    }
}
