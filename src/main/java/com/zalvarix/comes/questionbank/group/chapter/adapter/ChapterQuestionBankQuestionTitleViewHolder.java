/*
 * Holds the single text view of a section title row. The question adapter writes the joined node
 * name and sequence into it on each bind.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class ChapterQuestionBankQuestionTitleViewHolder extends ChapterQuestionBankQuestionBaseViewHolder{

    TextView tvTitle;

    ChapterQuestionBankQuestionTitleViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);

    }
}
