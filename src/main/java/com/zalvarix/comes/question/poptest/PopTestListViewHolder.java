/*
 * Holds the title and status text views of one inflated item_poptest_list row, so
 * PopTestListAdapter can fill them on each bind without searching the row again.
 */
package com.zalvarix.comes.question.poptest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

class PopTestListViewHolder extends RecyclerView.ViewHolder {

    TextView tvHomeworkTitle;
    TextView tvHomeworkStatus;

    PopTestListViewHolder(@NonNull View itemView) {
        super(itemView);
        tvHomeworkTitle = (TextView) itemView.findViewById(R.id.tv_homework_title);
        tvHomeworkStatus = (TextView) itemView.findViewById(R.id.tv_homework_status);
    }
}
