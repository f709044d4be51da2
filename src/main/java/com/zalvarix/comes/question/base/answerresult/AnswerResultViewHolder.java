/*
 * Holds one result cell and keeps its tv_number view, so AnswerResultAdapter can set the number,
 * background, text color and click handler at bind time.
 */
package com.zalvarix.comes.question.base.answerresult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

/**
 * 答题结果的ViewHolder
 */
class AnswerResultViewHolder extends RecyclerView.ViewHolder {
    TextView tvNumber;

    AnswerResultViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_number);
    }
}
