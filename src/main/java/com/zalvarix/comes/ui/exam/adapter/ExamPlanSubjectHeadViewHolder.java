/*
 * Holder for the title row; it keeps no view references, and the adapter never binds it.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.view.View;

import androidx.annotation.NonNull;

class ExamPlanSubjectHeadViewHolder extends ExamPlanBaseViewHolder {

    ExamPlanSubjectHeadViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
