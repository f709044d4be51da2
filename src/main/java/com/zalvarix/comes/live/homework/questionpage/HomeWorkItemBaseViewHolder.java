/*
 * Common RecyclerView holder type that the question-list adapter creates and binds; it adds
 * nothing to the item view.
 */
package com.zalvarix.comes.live.homework.questionpage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeWorkItemBaseViewHolder extends RecyclerView.ViewHolder {

    public HomeWorkItemBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
