/*
 * Adapter for the paging list of sub-questions inside a comprehensive question. getItemViewType
 * maps each model's question type string to an integer, and onCreateViewHolder turns that integer
 * into a layout and holder. onBindViewHolder then passes the item count and a 1-based position to
 * the matching holder's bindData. setData replaces the backing list reference and refreshes every
 * item.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;

import java.util.List;

public class AnswerAnalysisSubAdapter extends RecyclerView.Adapter {
    //数据容器
    private List<AnswerAnalysisQuestionModel> analysisData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2, 3 and 4 all get the essay layout and holder; 0 and any unknown value get the
        // error layout and holder.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_choice, parent, false);
                return new AnswerAnalysisChoiceViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_essay, parent, false);
                return new AnswerAnalysisEssayViewHolder(view);
            }
            case 3:
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_essay, parent, false);
                return new AnswerAnalysisEssayViewHolder(view);
            }
            case 0:
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_analysis_error, parent, false);
                return new AnswerAnalysisErrorViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry returns before binding, so that holder's views stay as they were from its
        // last use.
        AnswerAnalysisQuestionModel analysisQuestionModel = analysisData.get(position);
        if (analysisQuestionModel == null) {
            return;
        }
        if (holder instanceof AnswerAnalysisChoiceViewHolder) {
            AnswerAnalysisChoiceViewHolder choiceViewHolder = (AnswerAnalysisChoiceViewHolder) holder;
            // The arguments are the total item count and the 1-based position, e.g. position 0 in
            // a list of 4 binds with 4 and 1.
            choiceViewHolder.bindData(analysisQuestionModel, getItemCount(), position + 1);
        } else if (holder instanceof AnswerAnalysisEssayViewHolder) {
            AnswerAnalysisEssayViewHolder essayViewHolder = (AnswerAnalysisEssayViewHolder) holder;
            essayViewHolder.bindData(analysisQuestionModel, getItemCount(), position + 1);
        } else if (holder instanceof AnswerAnalysisErrorViewHolder) {
            AnswerAnalysisErrorViewHolder errorViewHolder = (AnswerAnalysisErrorViewHolder) holder;
            errorViewHolder.bindData(analysisQuestionModel, getItemCount(), position + 1);

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so no view type lookup or binding happens.
        return analysisData == null || analysisData.size() == 0 ? 0 : analysisData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null models get type 0, the error layout, which onBindViewHolder then leaves unbound.
        if (analysisData == null || analysisData.get(position) == null) return 0;
        String questionType = analysisData.get(position).getQuestionType();
        // For example, "JUDGE_CHOICE" returns 1 and gets a choice holder. "COMPREHENSIVE" has no
        // case, so it returns 0 and is shown by the error holder with its own type label.
        switch (questionType) {
            case "SINGLE_CHOICE":
            case "MULTI_CHOICE":
            case "JUDGE_CHOICE":
                return 1;
            case "ESSAY":
                return 2;
            case "ORDER_FILL_BLANK":
            case "DISORDER_FILL_BLANK":
                return 3;
            case "JUDGE_ESSAY":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * 设置数据+刷新
     *
     * @param data List<AnswerAnalysisQuestionModel>
     */
    public void setData(List<AnswerAnalysisQuestionModel> data) {
        // The list is kept by reference, so later changes to it show only after another notify.
        this.analysisData = data;
        notifyDataSetChanged();
    }
}
