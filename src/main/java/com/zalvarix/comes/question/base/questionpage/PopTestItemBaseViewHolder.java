/*
 * Common base for every row holder, so the adapter can bind all row kinds through one type.
 */
package com.zalvarix.comes.question.base.questionpage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class PopTestItemBaseViewHolder extends RecyclerView.ViewHolder {

    PopTestItemBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
