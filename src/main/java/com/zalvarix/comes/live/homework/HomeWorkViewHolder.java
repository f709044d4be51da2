/*
 * Row holder that nests a vertical list of homework items inside each row of an outer list.
 */
package com.zalvarix.comes.live.homework;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.homework.questionpage.HomeworkItemAdapter;

public class HomeWorkViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView rv;
    public HomeworkItemAdapter adapter;

    public HomeWorkViewHolder(@NonNull View itemView) {
        super(itemView);
        // The inner layout manager and adapter are created once per holder, so binding code only
        // feeds data to the adapter field rather than rebuilding the inner list each time.
        rv = itemView.findViewById(R.id.rv_homework);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new HomeworkItemAdapter();
        rv.setAdapter(adapter);
    }
}
