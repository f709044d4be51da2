/*
 * Item holder that hosts a nested vertical list, backed by PopTestItemAdapter, inside the item
 * view's rv_homework RecyclerView.
 */
package com.zalvarix.comes.question.poptest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.poptest.questionpage.PopTestItemAdapter;

public class PopTestViewHolder extends PopTestBaseViewHolder {

    public PopTestItemAdapter adapter;
    public RecyclerView rvHome;

    public PopTestViewHolder(@NonNull View itemView) {
        super(itemView);
        // The layout manager and adapter are created once per holder. The public adapter field
        // lets callers feed rows to this nested list.
        rvHome = (RecyclerView) itemView.findViewById(R.id.rv_homework);
        rvHome.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        adapter = new PopTestItemAdapter();
        rvHome.setAdapter(adapter);
    }
}
