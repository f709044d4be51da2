/*
 * Holder for the empty layout; it keeps no views and the adapter binds nothing to it.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.chose;

import android.view.View;

import androidx.annotation.NonNull;

class ExamPlanChooseEmptyViewHolder extends ExamPlanChooseBaseViewHolder {

    ExamPlanChooseEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
