/*
 * Row holder for a free-text answer. The adapter fills etEssay from the model and watches its
 * edits to store the answer.
 */
package com.zalvarix.comes.question.base.questionpage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class PopTestItemQuestionEditEssayViewHolder extends PopTestItemBaseViewHolder {

    EditText etEssay;

    PopTestItemQuestionEditEssayViewHolder(@NonNull View itemView) {
        super(itemView);
        etEssay = itemView.findViewById(R.id.et_q_edit_essay);
    }
}
