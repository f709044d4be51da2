package com.zalvarix.comes.question.poptest.questionpage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * @des 题目item ViewHolder
 */
class PopTestItemQuestionEditFillViewHolder extends PopTestItemBaseViewHolder {

    TextView tvNumber;
    EditText etFill;

    /**
     * Pairs a number label, set from the row's firstText, with the fill-in input whose text becomes the
     * row's answer.
     */
    PopTestItemQuestionEditFillViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_q_edit_number);
        etFill = itemView.findViewById(R.id.et_q_edit_fill);
    }

}
