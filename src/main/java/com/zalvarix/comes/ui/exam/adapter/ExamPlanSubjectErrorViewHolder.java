/*
 * Holds the error layout's text view, into which the adapter writes a message chosen from the
 * row's view type.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class ExamPlanSubjectErrorViewHolder extends ExamPlanBaseViewHolder{
    TextView tvEmpty;

    ExamPlanSubjectErrorViewHolder(@NonNull View itemView) {
        super(itemView);
        tvEmpty = itemView.findViewById(R.id.tv_empty);
    }
}
