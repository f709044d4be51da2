package com.zalvarix.comes.live.homework.questionpage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * 填空题
 */
public class HomeWorkItemQuestionEditFillViewHolder extends HomeWorkItemBaseViewHolder {
    public TextView tvNumber;
    public EditText etFill;

    /**
     * One blank per row: tvNumber shows the blank's label from text, and etFill takes the typed
     * answer.
     */
    public HomeWorkItemQuestionEditFillViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber=itemView.findViewById(R.id.tv_q_edit_number);
        etFill=itemView.findViewById(R.id.et_q_edit_fill);
    }
}
