/*
 * Holder for sub-question types that get no dedicated layout, such as comprehensive, cloze or
 * many-to-many questions, and for null entries. It shows only the header: the sequence number, the
 * number passed in, a Chinese label for the type and the point value.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;

class AnswerAnalysisErrorViewHolder extends RecyclerView.ViewHolder {

    private TextView tvQNumber;
    private TextView tvQNumberAll;
    private TextView tvQType;
    private TextView tvQMark;

    AnswerAnalysisErrorViewHolder(@NonNull View itemView) {
        super(itemView);
        tvQNumber = itemView.findViewById(R.id.tv_q_number);
        tvQNumberAll = itemView.findViewById(R.id.tv_q_number_all);
        tvQType = itemView.findViewById(R.id.tv_q_type);
        tvQMark = itemView.findViewById(R.id.tv_q_mark);
    }

    @SuppressLint("DefaultLocale")
    void bindData(AnswerAnalysisQuestionModel analysisQuestionModel, int number, int currentPosition) {

        // The shown question number comes from the model's sequence field, not from the adapter
        // position.
        tvQNumber.setText(String.valueOf(analysisQuestionModel.getSequence()));
        tvQNumberAll.setText(String.valueOf(number));
        // Types without a case fall through to the "unsupported type" label. Ordered and unordered
        // fill-in-the-blank share one label, so several type strings can look the same here.
        switch (analysisQuestionModel.getQuestionType()) {
            case "SINGLE_CHOICE":
                this.tvQType.setText("单选题");
                break;
            case "MULTI_CHOICE":
                this.tvQType.setText("多选题");
                break;
            case "JUDGE_CHOICE":
                this.tvQType.setText("判断题");
                break;
            case "ESSAY":
                this.tvQType.setText("文字题");
                break;
            case "READING_COMPREHENSION":
                this.tvQType.setText("完型填空");
                break;
            case "MANY_TO_MANY":
                this.tvQType.setText("多选多");
                break;
            case "COMPREHENSIVE":
                this.tvQType.setText("综合题");
                break;
            case "ORDER_FILL_BLANK":
            case "DISORDER_FILL_BLANK":
                this.tvQType.setText("填空题");
                break;
            case "JUDGE_ESSAY":
                this.tvQType.setText("判断论述题");
                break;
            default:
                this.tvQType.setText("未支持题型");
                break;
        }
        // questionScore takes precedence over score, and when both are null the mark shows zero.
        // For example, a null questionScore with a score of 5 gives "(5分)".
        if (analysisQuestionModel.getQuestionScore() != null) {
            this.tvQMark.setText(String.format("(%d分)", analysisQuestionModel.getQuestionScore()));
        }else if (analysisQuestionModel.getScore() != null){
            this.tvQMark.setText(String.format("(%d分)", analysisQuestionModel.getScore()));
        }else {
            this.tvQMark.setText("(0分)");
        }
    }
}
