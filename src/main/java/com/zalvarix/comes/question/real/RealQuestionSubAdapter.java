/*
 * Adapter for the nested sub-questions inside one real-paper question, inflating item_homework_sub
 * rows and the shared undefined-row layout. Its sub-question lookup reads each model's
 * getSubQuestion list, the same way RealQuestionAdapter does for the top level.
 */
package com.zalvarix.comes.question.real;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionBaseSubQuestionViewHolder;
import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;
import com.zalvarix.comes.question.base.QuestionSubBaseAdapter;
import com.zalvarix.comes.question.model.CommonQuestionModel;

import java.util.List;

public class RealQuestionSubAdapter extends QuestionSubBaseAdapter<CommonQuestionModel> {
    @Override
    public QuestionBaseSubQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_sub, parent, false);
        return new RealQuestionSubQuestionViewHolder(view);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout is shared with the top-level adapter, so changing item_homework_undefined
        // changes both lists.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
        return new RealQuestionUndefinedViewHolder(view);
    }

    @Override
    public List<CommonQuestionModel> getSubQuestionData(CommonQuestionModel question) {
        return question.getSubQuestion();
    }
}
