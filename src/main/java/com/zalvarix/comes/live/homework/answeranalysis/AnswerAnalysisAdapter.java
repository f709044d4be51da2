/*
 * Turns an AnswerAnalysisModle into one page per question for the analysis list. getItemViewType
 * maps each question's type string to a view type, onCreateViewHolder inflates a choice, essay or
 * error layout for it, and onBindViewHolder passes the question with the paper's total and
 * sub-question count to that holder. setData replaces the whole model and redraws every item.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

public class AnswerAnalysisAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData; while it is null or has no questions getItemCount returns 0, so
     * onBindViewHolder is not reached without data.
     */
    private AnswerAnalysisModle analysisData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 1 for choice, 2 for essay, and 0 or anything else
        // for the error layout.
        switch (viewType){
            // choice question
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_choice, parent, false);
                return new AnswerAnalysisChoiceViewHolder(view);
            // essay question
            case 2:
                View viewEssay = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_essay, parent, false);
                return new AnswerAnalysisEssayViewHolder(viewEssay);
            // unsupported question type
            case 0:
            default:
                View viewError = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_error, parent, false);
                return new AnswerAnalysisErrorViewHolder(viewError);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerAnalysisQuestionModle data = analysisData.questionList.get(position);
        // A null question entry still counts as an item, but its holder gets no new data.
        if(data == null){
            return;
        }
        if(holder instanceof AnswerAnalysisChoiceViewHolder){
            AnswerAnalysisChoiceViewHolder viewHolder = (AnswerAnalysisChoiceViewHolder) holder;
            viewHolder.bindData(data,analysisData.total,analysisData.totalSubQuestionNum);
        }else if(holder instanceof AnswerAnalysisEssayViewHolder){
            AnswerAnalysisEssayViewHolder viewHolder = (AnswerAnalysisEssayViewHolder) holder;
            viewHolder.bindData(data,analysisData.total,analysisData.totalSubQuestionNum);
        }else if(holder instanceof AnswerAnalysisErrorViewHolder){
            AnswerAnalysisErrorViewHolder viewHolder = (AnswerAnalysisErrorViewHolder) holder;
            viewHolder.bindData(data,analysisData.total,analysisData.totalSubQuestionNum);
        }
    }

    @Override
    public int getItemCount() {
        if(analysisData == null || analysisData.questionList ==null || analysisData.questionList.size() == 0)
            return 0;
        return analysisData.questionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(analysisData == null || analysisData.questionList ==null)
            return 0;
        AnswerAnalysisQuestionModle question = analysisData.questionList.get(position);
        if(question == null || question.questionType == null)
            return 0;
        // For example "MULTI_CHOICE" gives 1 and the choice layout, while any string not listed
        // gives 0 and the error layout; a null entry or null type also gives 0.
        switch (question.questionType){
            case "ESSAY":
                return 2;
            case "SINGLE_CHOICE":
            case "MULTI_CHOICE":
            case "JUDGE_CHOICE":
                return 1;
            default:
                return 0;

        }
    }

    public void setData(AnswerAnalysisModle data){
        analysisData = data;
        notifyDataSetChanged();
    }

}
