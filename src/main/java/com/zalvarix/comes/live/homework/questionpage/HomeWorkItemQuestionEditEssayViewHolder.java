/*
 * Holds the essay row's EditText. The adapter writes the stored answer into it and attaches a
 * TextWatcher, kept in the view's tag, that copies typed text back.
 */
package com.zalvarix.comes.live.homework.questionpage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * 问答题
 */
public class HomeWorkItemQuestionEditEssayViewHolder extends HomeWorkItemBaseViewHolder {
    public EditText etEssay;

    public HomeWorkItemQuestionEditEssayViewHolder(@NonNull View itemView) {
        super(itemView);
        etEssay=itemView.findViewById(R.id.et_q_edit_essay);
    }
}
