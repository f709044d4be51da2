/*
 * Shared base type for every question row holder, letting one adapter bind all row kinds.
 */
package com.zalvarix.comes.question.poptest.questionpage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @des 题目item ViewHolder 基类
 */
class PopTestItemBaseViewHolder extends RecyclerView.ViewHolder{

    PopTestItemBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
