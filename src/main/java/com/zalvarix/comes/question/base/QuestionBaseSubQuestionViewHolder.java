/*
 * Builds the view for one sub-question page: the shared header fields plus a vertical list whose
 * PopTestItemAdapter shows the rows QuestionSubBaseAdapter builds for the stem, options, answer
 * boxes and submit button.
 */
package com.zalvarix.comes.question.base;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.questionpage.PopTestItemAdapter;

/**
 * 单个题目的viewholder
 *
 */
public abstract class QuestionBaseSubQuestionViewHolder extends QuestionBaseViewHolder {

    public RecyclerView rvHome;
    public PopTestItemAdapter adapter;

    @SuppressLint("ClickableViewAccessibility")
    public QuestionBaseSubQuestionViewHolder(@NonNull View itemView) {
        super(itemView);
        rvHome = itemView.findViewById(R.id.rv_homework);
        rvHome.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        // Each holder gets its own inner adapter; onBindViewHolder replaces its rows and listeners
        // on every bind.
        adapter = new PopTestItemAdapter();
        rvHome.setAdapter(adapter);
    }

}
