/*
 * Base holder that looks up the header fields a question page shows: number, total count, type
 * label and score. The sub-adapter fills them in onBindViewHolder for every holder it creates.
 */
package com.zalvarix.comes.question.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

public class QuestionBaseViewHolder extends RecyclerView.ViewHolder {

    TextView tvQNumber;
    TextView tvD;
    TextView tvQNumberAll;
    TextView tvQType;
    TextView tvQMark;
    /**
     * Package-private, so only classes in this package can extend it.
     */
    QuestionBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        tvQNumber = itemView.findViewById(R.id.tv_question_number);
        tvD = itemView.findViewById(R.id.tv_d);
        tvQNumberAll = itemView.findViewById(R.id.tv_question_number_all);
        tvQType = itemView.findViewById(R.id.tv_question_type);
        tvQMark = itemView.findViewById(R.id.tv_question_mark);
    }
}
