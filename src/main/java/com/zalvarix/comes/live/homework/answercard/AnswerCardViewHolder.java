/*
 * Holds the single number cell that AnswerCardAdapter binds with a question's sequence, answered
 * state and click listener.
 */
package com.zalvarix.comes.live.homework.answercard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

public class AnswerCardViewHolder extends RecyclerView.ViewHolder {

    public TextView tvNumber;

    public AnswerCardViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_number);
    }


}
