/*
 * Holds the title row's text view, looked up once when the holder is created so that each bind
 * only sets its text.
 */
package com.zalvarix.comes.questionbank.homefragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class QuestionBankHomeTitleViewHolder extends QuestionBankHomeBaseViewHolder {

    public TextView tvTitle;

    QuestionBankHomeTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
