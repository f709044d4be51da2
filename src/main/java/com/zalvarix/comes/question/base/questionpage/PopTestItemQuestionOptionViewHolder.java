package com.zalvarix.comes.question.base.questionpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * Choice row. llOption's selected state follows whether the model has an answer. tvTitle shows
 * firstText, and tvOption shows secondText as HTML.
 */
public class PopTestItemQuestionOptionViewHolder extends PopTestItemBaseViewHolder {

    LinearLayout llOption;
    public TextView tvTitle;
    TextView tvOption;

    PopTestItemQuestionOptionViewHolder(@NonNull View itemView) {
        super(itemView);
        llOption = itemView.findViewById(R.id.ll_option);
        tvTitle = itemView.findViewById(R.id.tv_q_option_title);
        tvOption = itemView.findViewById(R.id.tv_q_option_content);
    }
}
