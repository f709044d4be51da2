/*
 * Holds one exam day row: a date text plus two slots, each a subject name text beside a button.
 * The adapter fills the left pair from the morning arrangement and the right pair from the
 * afternoon one, and restyles each button as inert, add or change.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

class ExamPlanSubjectViewHolder extends ExamPlanBaseViewHolder{

    TextView tv_exam_date; // 日期

    TextView tv_am_subject;//左边科目名
    SuTextView btn_am_subject; // 左边按钮
    TextView tv_pm_subject; //右边科目名
    SuTextView btn_pm_subject; // 右边按钮

    ExamPlanSubjectViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_exam_date = itemView.findViewById(R.id.tv_exam_date); // 日期
        tv_am_subject = itemView.findViewById(R.id.tv_am_subject); // 左边科目名
        btn_am_subject = itemView.findViewById(R.id.btn_am_subject); // 左边按钮
        tv_pm_subject = itemView.findViewById(R.id.tv_pm_subject); // 右边科目名
        btn_pm_subject = itemView.findViewById(R.id.btn_pm_subject); // 右边按钮
    }
}
