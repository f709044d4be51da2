package com.zalvarix.comes.ui.exam.choose.adapter.chose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * This is the head row: the subject already arranged, its first two class rounds and the button
 * that changes the class time.
 */
class ExamPlanChooseHeadViewHolder extends ExamPlanChooseBaseViewHolder {

    TextView tvNowSubjectName;
    TextView tvName1;
    TextView tvDate1;
    TextView tvName2;
    TextView tvDate2;
    TextView btnChangeDate;

    ExamPlanChooseHeadViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNowSubjectName = itemView.findViewById(R.id.tv_now_subject_name);
        tvName1 = itemView.findViewById(R.id.tv_name_1);
        tvDate1 = itemView.findViewById(R.id.tv_date_1);
        tvName2 = itemView.findViewById(R.id.tv_name_2);
        tvDate2 = itemView.findViewById(R.id.tv_date_2);
        btnChangeDate = itemView.findViewById(R.id.btn_change_date);
    }
}
