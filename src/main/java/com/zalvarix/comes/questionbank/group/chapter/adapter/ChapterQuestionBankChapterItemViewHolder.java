/*
 * Holds the views of one chapter row: its background, total and done counts, sequence and name.
 * The views are looked up once when the holder is built, and the chapter adapter fills them on
 * each bind.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class ChapterQuestionBankChapterItemViewHolder extends ChapterQuestionBankChapterBaseViewHolder{

    RelativeLayout rlBg;
    TextView tvTotalNumber,tvDoneNumber;
    TextView tvNodeSequence,tvNodeName;

    ChapterQuestionBankChapterItemViewHolder(@NonNull View itemView) {
        super(itemView);

        // These IDs must exist in the chapter item layout, because the adapter writes to each
        // field without a null check.
        rlBg = itemView.findViewById(R.id.rl_bg);
        tvTotalNumber = itemView.findViewById(R.id.tv_total_number);
        tvDoneNumber = itemView.findViewById(R.id.tv_done_number);
        tvNodeSequence = itemView.findViewById(R.id.tv_node_sequence);
        tvNodeName = itemView.findViewById(R.id.tv_node_name);

    }
}
