/*
 * This is the common base for every holder that the selected-exam adapter creates, so one adapter
 * type can hold all four layouts.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.chose;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 模块：   考试
 * 功能：   已选考试
 */
class ExamPlanChooseBaseViewHolder extends RecyclerView.ViewHolder {
    ExamPlanChooseBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
