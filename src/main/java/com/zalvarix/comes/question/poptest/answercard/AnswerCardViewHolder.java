/*
 * Holds the single number TextView of an answer-card cell, found once from tv_number when the
 * holder is created.
 */
package com.zalvarix.comes.question.poptest.answercard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

class AnswerCardViewHolder extends RecyclerView.ViewHolder {

    TextView tvNumber;

    AnswerCardViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_number);
    }
}
