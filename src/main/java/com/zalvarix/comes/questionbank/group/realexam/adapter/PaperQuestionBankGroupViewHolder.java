/*
 * Holds the three text views of one paper row, looked up once per inflated row so each later
 * binding can reuse them.
 */
package com.zalvarix.comes.questionbank.group.realexam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

class PaperQuestionBankGroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * tvDoneNumber is written only by the subclasses' setCacheNumber.
     */
    TextView tvTotalNumber, tvDoneNumber, tvName;

    PaperQuestionBankGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTotalNumber = itemView.findViewById(R.id.tv_total_number);
        tvDoneNumber = itemView.findViewById(R.id.tv_done_number);
        tvName = itemView.findViewById(R.id.tv_name);
    }

}
