/*
 * Holds the subject row's name and progress views, looked up once at creation. The adapter fills
 * tvSubjectName with the subject name and tvQuestionNumber with the done/total progress text.
 */
package com.zalvarix.comes.questionbank.homefragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class QuestionBankHomeViewHolder extends QuestionBankHomeBaseViewHolder {

    public TextView tvSubjectName;
    public TextView tvQuestionNumber;

    QuestionBankHomeViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSubjectName = itemView.findViewById(R.id.tv_subject_name);
        tvQuestionNumber = itemView.findViewById(R.id.tv_question_number);
    }
}
