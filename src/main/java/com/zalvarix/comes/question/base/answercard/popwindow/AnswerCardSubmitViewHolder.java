/*
 * Holds the submit cell of the answer card and keeps its tv_submit view, so the adapter can attach
 * the submit click handler at bind time.
 */
package com.zalvarix.comes.question.base.answercard.popwindow;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

/**
 * 答题卡的ViewHolder
 */
class AnswerCardSubmitViewHolder extends RecyclerView.ViewHolder {
    SuTextView tvSubmit;

    AnswerCardSubmitViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSubmit = itemView.findViewById(R.id.tv_submit);
    }
}
