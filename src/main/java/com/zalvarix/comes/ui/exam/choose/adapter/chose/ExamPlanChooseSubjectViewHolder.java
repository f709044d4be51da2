/*
 * Caches the subject row's views once at construction: the subject name, the allotment text and
 * the choose button. It also caches the llTab container, which the adapter clears and refills with
 * one chip per label on every bind.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.chose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

class ExamPlanChooseSubjectViewHolder extends ExamPlanChooseBaseViewHolder {

    TextView tvSubjectName;

    LinearLayout llTab;

    TextView tvAllot;

    SuTextView btnChoose;

    ExamPlanChooseSubjectViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSubjectName = itemView.findViewById(R.id.tv_subject_name);
        llTab = itemView.findViewById(R.id.ll_tab);
        tvAllot = itemView.findViewById(R.id.tv_allot);
        btnChoose = itemView.findViewById(R.id.btn_choose);
    }
}
