/*
 * Holds the address row's views: the province name text and the add or change button that
 * ExamPlanAdapter restyles on each bind.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

class ExamPlanAddressViewHolder extends ExamPlanBaseViewHolder {
    TextView tvExamAddr;
    SuTextView btnExamAddr;

    ExamPlanAddressViewHolder(@NonNull View itemView) {
        super(itemView);
        tvExamAddr = itemView.findViewById(R.id.tv_exam_addr);
        btnExamAddr = itemView.findViewById(R.id.btn_exam_addr);
    }
}
