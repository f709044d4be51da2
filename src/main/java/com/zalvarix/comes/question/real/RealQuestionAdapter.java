/*
 * Supplies the list adapter for the real-question screen. It inflates item_homework rows wired to
 * the shared link listener, plus a fallback row for undefined items. It also counts finished
 * top-level questions for the submit check and flattens every question's answer models into the
 * list sent on submit.
 */
package com.zalvarix.comes.question.real;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionBaseAdapter;
import com.zalvarix.comes.question.base.QuestionBaseQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;

import java.util.ArrayList;
import java.util.List;

public class RealQuestionAdapter extends QuestionBaseAdapter<CommonQuestionModel> {

    @Override
    public QuestionBaseQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
        return new RealQuestionQuestionViewHolder(view, linkListener);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
        return new RealQuestionUndefinedViewHolder(view);
    }

    @Override
    public List<CommonQuestionModel> getSubQuestionData(CommonQuestionModel question) {
        // The nested list for a question is its own getSubQuestion list, returned unfiltered.
        return question.getSubQuestion();
    }

    @Override
    public int getQuestionFinishNumber() {
        // A null or empty list gives 0. Otherwise only top-level questions are counted: five
        // questions with types 1, 0, 1, 1, 2 give 3.
        if (getQuestions() == null || getQuestions().size() <= 0) {
            return 0;
        } else {
            int result = 0;
            for (CommonQuestionModel questionModel : getQuestions()) {
                // 1 marks a finished question
                if (questionModel.getQuestionFinishType() == 1) {
                    result++;
                }
            }
            return result;
        }
    }

    @Override
    public List<SubmitAnswerModel> getAnswers() {
        List<SubmitAnswerModel> list = new ArrayList<>();
        // Each non-null question adds all of its answer models in list order, so the result can be
        // longer than the question list.
        for (CommonQuestionModel question : questions) {
            if (question != null) {
                list.addAll(question.getAnswerModel());
            }
        }
        return list;
    }
}
