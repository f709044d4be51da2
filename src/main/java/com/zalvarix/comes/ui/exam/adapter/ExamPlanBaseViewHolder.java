/*
 * Common holder type for every exam plan row, so the adapter can return any of its layouts from
 * one method.
 */
package com.zalvarix.comes.ui.exam.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ExamPlanBaseViewHolder extends RecyclerView.ViewHolder{
    ExamPlanBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
