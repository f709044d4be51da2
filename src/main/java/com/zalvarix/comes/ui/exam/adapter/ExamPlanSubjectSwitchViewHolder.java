/*
 * Holds the subject switch row's views: the text showing the current subject name and the button
 * that asks the listener to switch subjects.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

class ExamPlanSubjectSwitchViewHolder extends ExamPlanBaseViewHolder {

    TextView tvExamSubject;
    SuTextView btnExamSubject;

    ExamPlanSubjectSwitchViewHolder(@NonNull View itemView) {
        super(itemView);
        tvExamSubject = itemView.findViewById(R.id.tv_exam_subject);
        btnExamSubject = itemView.findViewById(R.id.btn_exam_subject);
    }
}
