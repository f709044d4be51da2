/*
 * Plain row holder for the question list, used as the unbound footer row and as the shared parent
 * type of the title and item holders.
 */
package com.zalvarix.comes.questionbank.group.chapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChapterQuestionBankQuestionBaseViewHolder extends RecyclerView.ViewHolder {

    ChapterQuestionBankQuestionBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
