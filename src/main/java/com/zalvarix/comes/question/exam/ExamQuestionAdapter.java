/*
 * Fits the shared question adapter to exam questions. It supplies the exam layouts and view
 * holders, and treats each question's getSubQuestion list as its children. It also counts finished
 * questions and gathers every question's answers. The fragment compares that count with the
 * question total to decide whether to confirm before submitting. It passes getAnswers to the
 * presenter.
 */
package com.zalvarix.comes.question.exam;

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

public class ExamQuestionAdapter extends QuestionBaseAdapter<CommonQuestionModel> {

    @Override
    public QuestionBaseQuestionViewHolder getQuestionItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework,parent,false);
        // linkListener is inherited from the base adapter and handed to each question holder.
        return new ExamQuestionQuestionViewHolder(view,linkListener);
    }

    @Override
    public QuestionBaseUndefinedViewHolder getUndefinedItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_undefined,parent,false);
        return new ExamQuestionUndefinedViewHolder(view);
    }


    @Override
    public List<CommonQuestionModel> getSubQuestionData(CommonQuestionModel model) {
        return model.getSubQuestion();
    }



    /**
     * Counts only top-level questions whose finish type is 1, and returns 0 for a null or empty
     * list. With 10 questions of which 7 have type 1, it returns 7.
     */
    @Override
    public int getQuestionFinishNumber() {
        if (getQuestions() != null && getQuestions().size() > 0) {
            int finishNumber = 0;
            for (CommonQuestionModel model : getQuestions()) {
                if (model.getQuestionFinishType() == 1) {
                    finishNumber++;
                }
            }
            return finishNumber;
        }
        return 0;
    }

    @Override
    public List<SubmitAnswerModel> getAnswers() {
        List<SubmitAnswerModel> list = new ArrayList<>();
        // Flattens the answer models of each non-null question into one list, in question order,
        // skipping null entries.
        for (CommonQuestionModel model : questions) {
            if (model != null) {
                list.addAll(model.getAnswerModel());
            }
        }
        return list;
    }
}
