package com.zalvarix.comes.question.base.questionpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * Row for the question text, filled from firstText as HTML by the adapter.
 */
class PopTestItemQuestionContentViewHolder extends PopTestItemBaseViewHolder {
    TextView tvContent;

    PopTestItemQuestionContentViewHolder(@NonNull View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_q_content);
        tvContent.setEnabled(false);
    }
}
