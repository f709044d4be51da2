/*
 * Adapter for the sub-questions inside a homework question. The base adapter calls the two factory
 * methods to build rows, each from its own homework layout. It calls getSubQuestionData to pull
 * the child list out of the parent model.
 */
package com.zalvarix.comes.question.homework;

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

public class HomeWorkQuestionSubAdapter extends QuestionSubBaseAdapter<CommonQuestionModel> {

    @Override
    public QuestionBaseSubQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the list attach the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_sub, parent, false);
        return new HomeWorkQuestionSubQuestionViewHolder(view);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
        return new HomeWorkQuestionUndefinedViewHolder(view);
    }

    @Override
    public List<CommonQuestionModel> getSubQuestionData(CommonQuestionModel commonQuestionModel) {
        return commonQuestionModel.getSubQuestion();
    }
}
