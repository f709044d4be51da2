/*
 * Holds one question cell of the answer card and keeps its tv_number view, so the adapter can set
 * the number, the selected state and the click handler at bind time.
 */
package com.zalvarix.comes.question.base.answercard.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

/**
 * 答题卡的ViewHolder
 */
class AnswerCardViewHolder extends RecyclerView.ViewHolder {
    TextView tvNumber;

    AnswerCardViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_number);
    }
}
