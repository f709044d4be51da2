/*
 * Common parent for both row holders, so onCreateViewHolder can return either one.
 */
package com.zalvarix.comes.ui.download.my;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

abstract class DownloadMyBaseViewHolder extends RecyclerView.ViewHolder {

    DownloadMyBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
