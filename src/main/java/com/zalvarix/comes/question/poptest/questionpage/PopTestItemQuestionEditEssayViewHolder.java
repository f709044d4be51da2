/*
 * Holds the multi-line answer input. The adapter attaches a text watcher to it and keeps that
 * watcher in the view's tag.
 */
package com.zalvarix.comes.question.poptest.questionpage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * @des 题目item ViewHolder
 */
class PopTestItemQuestionEditEssayViewHolder extends PopTestItemBaseViewHolder {

    EditText etEssay;

    PopTestItemQuestionEditEssayViewHolder(@NonNull View itemView) {
        super(itemView);
        etEssay = itemView.findViewById(R.id.et_q_edit_essay);
    }

}
