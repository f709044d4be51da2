/*
 * Lists a question's sub-questions in the exam sub-question layout. The base adapter's undefined
 * rows use ExamQuestionUndefinedViewHolder on the undefined layout. A sub-question's own children
 * come from its getSubQuestion list.
 */
package com.zalvarix.comes.question.exam;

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

public class ExamQuestionSubAdapter extends QuestionSubBaseAdapter<CommonQuestionModel> {
    @Override
    public QuestionBaseSubQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_sub, parent, false);
        return new ExamQuestionSubQuestionViewHolder(view);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined, parent, false);
        return new ExamQuestionUndefinedViewHolder(view);
    }

    @Override
    public List<CommonQuestionModel> getSubQuestionData(CommonQuestionModel questionBaseModel) {
        return questionBaseModel.getSubQuestion();
    }
}
