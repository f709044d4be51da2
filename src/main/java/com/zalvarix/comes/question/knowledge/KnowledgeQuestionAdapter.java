/*
 * Feeds KnowledgeQuestionAnswerModel items to the outer question list. It inflates item_homework
 * rows whose holders get the shared linkListener, and falls back to an undefined row for unknown
 * types. It exposes each model's sub-questions, counts finished questions and flattens all answers
 * for submission. The base adapter owns the question list, which is read here through both
 * getQuestions and the questions field.
 */
package com.zalvarix.comes.question.knowledge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionBaseAdapter;
import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;
import com.zalvarix.comes.question.knowledge.model.KnowledgeQuestionAnswerModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：默认外层adapter
 */

public class KnowledgeQuestionAdapter extends QuestionBaseAdapter<KnowledgeQuestionAnswerModel> {

    @Override
    public QuestionBaseQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
        return new KnowledgeQuestionQuestionViewHolder(view, linkListener);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
        return new KnowledgeQuestionUndefinedViewHolder(view);
    }

    @Override
    public List<KnowledgeQuestionAnswerModel> getSubQuestionData(KnowledgeQuestionAnswerModel questionAnswerModel) {
        return questionAnswerModel.getSubQuestion();
    }

    /**
     * Counts questions whose finish type is 1 and returns 0 for a null or empty list. For example,
     * types [1, 0, 1] give 2, which the fragment compares with the list size to decide whether to
     * warn about unanswered questions.
     */
    @Override
    public int getQuestionFinishNumber() {
        if (getQuestions() == null || getQuestions().size() <= 0) {
            return 0;
        }
        int finishNumber = 0;
        for (KnowledgeQuestionAnswerModel answerModel : getQuestions()) {
            if (answerModel.getQuestionFinishType() == 1) {
                finishNumber++;
            }
        }
        return finishNumber;
    }

    @Override
    public List<SubmitAnswerModel> getAnswers() {
        List<SubmitAnswerModel> answerModels = new ArrayList<>();
        // Null entries are skipped, and each remaining model adds all of its answer items. Three
        // questions with two items each therefore give one flat list of six.
        for (KnowledgeQuestionAnswerModel questionAnswerModel : questions) {
            if (questionAnswerModel != null) {
                List<SubmitAnswerModel> items = questionAnswerModel.getAnswerModel(null);
                answerModels.addAll(items);
            }
        }
        return answerModels;
    }
}
