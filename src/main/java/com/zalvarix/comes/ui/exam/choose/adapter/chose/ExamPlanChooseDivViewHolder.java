/*
 * Holds the divider row's text view, looked up once so that binding only has to set the divider
 * text.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.chose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class ExamPlanChooseDivViewHolder extends ExamPlanChooseBaseViewHolder {

    TextView tvDiv;

    ExamPlanChooseDivViewHolder(@NonNull View itemView) {
        super(itemView);
        tvDiv = itemView.findViewById(R.id.tv_div);
    }
}
