package com.zalvarix.comes.question.base.questionpage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * Fill-in row. tvNumber shows the blank's label from firstText, and etFill holds the typed answer.
 */
class PopTestItemQuestionEditFillViewHolder extends PopTestItemBaseViewHolder{

    TextView tvNumber;
    EditText etFill;

    PopTestItemQuestionEditFillViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_q_edit_number);
        etFill = itemView.findViewById(R.id.et_q_edit_fill);
    }
}
