/*
 * Fills a question header row with the sequence number, the total count, a type label and the
 * point value. It extends RecyclerView.ViewHolder directly, so it has none of the base analysis
 * holder's fields.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

public class AnswerAnalysisErrorViewHolder extends RecyclerView.ViewHolder {

    TextView tvQNumber;
    TextView tvQNumberAll;
    TextView tvQType;
    TextView tvQMark;

    public AnswerAnalysisErrorViewHolder(@NonNull View itemView) {
        super(itemView);
        tvQNumber = itemView.findViewById(R.id.tv_q_number);
        tvQNumberAll = itemView.findViewById(R.id.tv_q_number_all);
        tvQType = itemView.findViewById(R.id.tv_q_type);
        tvQMark = itemView.findViewById(R.id.tv_q_mark);
    }


    /**
     * Only data and total are read; for example, sequence 3, total 10 and score 5 show "3", "10"
     * and "(5分)".
     */
    public void bindData(AnswerAnalysisQuestionModle data, int total, int subTotal) {
        tvQNumber.setText(String.valueOf(data.sequence));
        tvQNumberAll.setText(String.valueOf(total));

        // Switching on a String calls hashCode on it, so a null questionType throws; four known
        // codes get their own label and any other code gets a fallback label.
        switch (data.questionType) {
            case "JUDGE_CHOICE":
                tvQType.setText("判断题");
                break;
            case "SINGLE_CHOICE":
                tvQType.setText("单选题");
                break;
            case "MULTI_CHOICE":
                tvQType.setText("多选题");
                break;
            case "ESSAY":
                tvQType.setText("文字题");
                break;
            default:
                tvQType.setText("未支持题型");
                break;
        }
        tvQMark.setText("(" + data.score + "分)");
    }


}
