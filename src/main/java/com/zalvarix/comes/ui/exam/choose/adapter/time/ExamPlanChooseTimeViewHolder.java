/*
 * Caches one time row's views at construction: the checkbox the adapter ticks for the selected
 * group, a name and date pair for each of the first two rounds, and the hint that shows a conflict
 * detail on rows that cannot be chosen.
 */
package com.zalvarix.comes.ui.exam.choose.adapter.time;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

class ExamPlanChooseTimeViewHolder extends RecyclerView.ViewHolder {

    CheckBox cb;

    TextView tvName1;

    TextView tvDate1;

    TextView tvName2;

    TextView tvDate2;

    TextView tvHint;

    ExamPlanChooseTimeViewHolder(@NonNull View itemView) {
        super(itemView);
        cb = itemView.findViewById(R.id.cb);
        tvName1 = itemView.findViewById(R.id.tv_name_1);
        tvDate1 = itemView.findViewById(R.id.tv_date_1);
        tvName2 = itemView.findViewById(R.id.tv_name_2);
        tvDate2 = itemView.findViewById(R.id.tv_date_2);
        tvHint = itemView.findViewById(R.id.tv_hint);
    }
}
