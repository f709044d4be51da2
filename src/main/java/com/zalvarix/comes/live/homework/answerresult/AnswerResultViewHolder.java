/*
 * Holds the number TextView of one question cell, looked up once per inflated item so that
 * AnswerResultAdapter can restyle it on every bind.
 */
package com.zalvarix.comes.live.homework.answerresult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

public class AnswerResultViewHolder extends RecyclerView.ViewHolder {
    public TextView tvNumber;

    public AnswerResultViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_number);
    }
}
