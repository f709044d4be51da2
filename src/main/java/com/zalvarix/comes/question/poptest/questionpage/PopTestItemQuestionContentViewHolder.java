/*
 * Holds one text view for question content. The view is disabled when the holder is built, before
 * any text is set.
 */
package com.zalvarix.comes.question.poptest.questionpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * @des 题目item ViewHolder
 */
class PopTestItemQuestionContentViewHolder extends PopTestItemBaseViewHolder {

    TextView tvContent;

    PopTestItemQuestionContentViewHolder(@NonNull View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_q_content);
        tvContent.setEnabled(false);
    }

}
