/*
 * Turns an AnswerAnalysisModel into one page per question in a RecyclerView. getItemViewType maps
 * each question's type string to a layout code from 0 to 5, and onCreateViewHolder builds the
 * matching layout and holder for that code. onBindViewHolder passes the question, the total and
 * the sub-question count to that holder's bindData. Binding also writes back into the shared
 * model: it fills in a missing total, and it gives MANY_TO_MANY sub-questions that have no options
 * the parent's options. setData swaps the model and redraws every page.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.AnswerAnalysisModel;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;

/**
 * 答案解析
 */
public class AnswerAnalysisAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setData runs; while it is null, getItemCount reports 0, so no bind ever
     * reads it.
     */
    private AnswerAnalysisModel analysisData;

    /**
     * @param viewType    0:错误布局  1:选择题布局  2:文字题布局 3:填空题布局 4:判断论述题 5:综合题、完型填空和多选多
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The codes come from getItemViewType. Codes 3 and 4 build the same essay layout and
        // AnswerAnalysisEssayViewHolder as code 2. Any other code, including 0, gets the error
        // layout.
        switch (viewType) {
            case 1:
                View choiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_choice, parent, false);
                return new AnswerAnalysisChoiceViewHolder(choiceView);
            case 2:
                View essayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_essay, parent, false);
                return new AnswerAnalysisEssayViewHolder(essayView);
            case 3:
            case 4:
                View fillOrJudgeEssayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_essay, parent, false);
                return new AnswerAnalysisEssayViewHolder(fillOrJudgeEssayView);
            case 5:
                View comprehensiveView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_comprehensive, parent, false);
                return new AnswerAnalysisComprehensiveViewHolder(comprehensiveView);
            default:
                View errorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_error, parent, false);
                return new AnswerAnalysisErrorViewHolder(errorView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions are bounded by getItemCount, which is the list size, so the lookup is in
        // range. A null entry returns early, so the holder keeps whatever it showed before.
        AnswerAnalysisQuestionModel model = analysisData.getQuestionList().get(position);
        if (model == null) {
            return;
        }
        // The total is filled in on the first bind when the model reports 0, and it is stored in
        // the shared model. For example, a 12-item list with total 0 gets total 12, and later
        // binds reuse it.
        if (analysisData.getTotal() == 0) {
            analysisData.setTotal(getItemCount());
        }
        // The class check mirrors the holder chosen in onCreateViewHolder, and every branch passes
        // the same three arguments.
        if (holder instanceof AnswerAnalysisChoiceViewHolder) {
            ((AnswerAnalysisChoiceViewHolder) holder).bindData(model, analysisData.getTotal(), analysisData.getTotalSubQuestionNum());
        } else if (holder instanceof AnswerAnalysisEssayViewHolder) {
            ((AnswerAnalysisEssayViewHolder) holder).bindData(model, analysisData.getTotal(), analysisData.getTotalSubQuestionNum());
        } else if (holder instanceof AnswerAnalysisComprehensiveViewHolder) {
            // 多选多的小题没有选项时沿用大题的选项
            if (analysisData.getQuestionList().get(position).getQuestionType().equals("MANY_TO_MANY")
                    && model.getSubQuestion() != null && model.getSubQuestion().size() > 0) {
                // Each sub-question with a null or empty option list receives the parent's list
                // object. Because this changes the model itself, later binds find the list already
                // filled, unless the parent's list was null or empty too.
                for (AnswerAnalysisQuestionModel sub : model.getSubQuestion()) {
                    if (sub.getOptionList() == null || sub.getOptionList().size() == 0) {
                        sub.setOptionList(model.getOptionList());
                    }
                }
            }
            ((AnswerAnalysisComprehensiveViewHolder) holder).bindData(model, analysisData.getTotal(), analysisData.getTotalSubQuestionNum());
        } else if (holder instanceof AnswerAnalysisErrorViewHolder) {
            ((AnswerAnalysisErrorViewHolder) holder).bindData(model, analysisData.getTotal(), analysisData.getTotalSubQuestionNum());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null model, a null list or an empty list.
        if (analysisData != null && analysisData.getQuestionList() != null && analysisData.getQuestionList().size() != 0) {
            return analysisData.getQuestionList().size();
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // A null model, list or entry, or an unlisted type string, falls back to 0, which is the
        // error layout.
        if (analysisData != null && analysisData.getQuestionList() != null
                && analysisData.getQuestionList().get(position) != null) {
            switch (analysisData.getQuestionList().get(position).getQuestionType()) {
                case "SINGLE_CHOICE":
                case "MULTI_CHOICE":
                case "JUDGE_CHOICE":
                    return 1;
                case "ESSAY":
                    return 2;
                case "DISORDER_FILL_BLANK":
                case "ORDER_FILL_BLANK":
                    return 3;
                case "JUDGE_ESSAY":
                    return 4;
                case "COMPREHENSIVE":
                case "READING_COMPREHENSION":
                case "MANY_TO_MANY":
                    return 5;
                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * Replaces the whole model and rebinds every item, with no per-item change tracking.
     */
    public void setData(AnswerAnalysisModel analysisData) {
        this.analysisData = analysisData;
        notifyDataSetChanged();
    }
}
