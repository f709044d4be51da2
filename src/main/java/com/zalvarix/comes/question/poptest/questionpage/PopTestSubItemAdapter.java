/*
 * Shows exactly five rows using the question content layout and holder, with text built only from
 * each row's position. No data source is read.
 */
package com.zalvarix.comes.question.poptest.questionpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

import java.util.List;

public class PopTestSubItemAdapter extends RecyclerView.Adapter{

    private List<String> list;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content, parent, false);
        return new PopTestItemQuestionContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopTestItemQuestionContentViewHolder myHolder =(PopTestItemQuestionContentViewHolder)holder;
        // The position is followed by a literal "1", so position 2 shows "我是第21个" on five lines.
        myHolder.tvContent.setText("我是第"+position+"1个\n我是第"+position+"1个\n我是第"+position+"1个\n我是第"+position+"1个\n我是第"+position+"1个");
    }

    @Override
    public int getItemCount() {
        // Fixed at five whatever data exists, so every position from 0 to 4 is bound.
        return 5;
    }
}
