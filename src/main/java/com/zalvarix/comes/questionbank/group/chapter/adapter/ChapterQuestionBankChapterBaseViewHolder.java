/*
 * Plain row holder for the chapter list, used as the footer row, which binds nothing, and as the
 * shared parent type of the chapter item row.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChapterQuestionBankChapterBaseViewHolder extends RecyclerView.ViewHolder {

    public ChapterQuestionBankChapterBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
