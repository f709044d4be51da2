/*
 * Holds the title and status text views of one paper row, looked up once per row layout so the
 * adapter can rebind them without searching again.
 */
package com.zalvarix.comes.live.homework;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

public class HomeWorkListViewHolder extends RecyclerView.ViewHolder {
    public TextView tvHomeworkTitle;
    public TextView tvHomeworkStatus;

    public HomeWorkListViewHolder(@NonNull View itemView) {
        super(itemView);
        tvHomeworkTitle = (TextView) itemView.findViewById(R.id.tv_homework_title);
        tvHomeworkStatus = (TextView) itemView.findViewById(R.id.tv_homework_status);
    }
}
