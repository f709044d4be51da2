/*
 * Holds the views of one leaf-node question row: total count, done count and name. They are looked
 * up once when the holder is built and rewritten by the question adapter on each bind.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class ChapterQuestionBankQuestionItemViewHolder extends ChapterQuestionBankQuestionBaseViewHolder{
    TextView tvTotalNumber,tvDoneNumber,tvNodeName;

    ChapterQuestionBankQuestionItemViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTotalNumber = itemView.findViewById(R.id.tv_total_number);
        tvDoneNumber = itemView.findViewById(R.id.tv_done_number);
        tvNodeName = itemView.findViewById(R.id.tv_node_name);
    }
}
