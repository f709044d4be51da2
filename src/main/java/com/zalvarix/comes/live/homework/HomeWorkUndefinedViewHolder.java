/*
 * Bare RecyclerView holder that wraps the given item view with no bound fields or behavior.
 */
package com.zalvarix.comes.live.homework;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeWorkUndefinedViewHolder extends RecyclerView.ViewHolder {
    public HomeWorkUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
