/*
 * Creates an ExamAnswerOptionsView in code for each cell, without inflating a layout, and binds
 * each cell with its entity plus the shared selectItem and isTheirPapers values. A tap reports
 * that cell's question id to the listener. Both shared values are fixed at construction, so
 * changing them needs a new adapter.
 */
package com.zenvetia.course.exam.answerSheet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.course.entity.ExamStudentAnswerInfoEntity;
import com.zenvetia.course.exam.ExamAswerOnClickListener;

import java.util.List;

/**
 * 答题卡中一种题型的题号格子：每格一个ExamAnswerOptionsView，点击时把该题的questionId交给listener
 */
public class ExamAnswerAdapter extends RecyclerView.Adapter<ExamAnswerAdapter.AnswerViewHolder> {

    private Context context;
    private List<ExamStudentAnswerInfoEntity> list;
    private boolean isTheirPapers;
    /**
     * Passed unchanged to every cell's setView, which decides how to use it.
     */
    private int selectItem;
    private ExamAswerOnClickListener listener;

    public ExamAnswerAdapter(Context context, List<ExamStudentAnswerInfoEntity> list, boolean isTheirPapers,
                             int selectItem, ExamAswerOnClickListener listener) {
        this.context = context;
        // Kept by reference, so edits to the list appear only after the adapter is notified.
        this.list = list;
        this.isTheirPapers = isTheirPapers;
        this.selectItem = selectItem;
        this.listener = listener;
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every cell gets the same view class and holder.
        ExamAnswerOptionsView view = new ExamAnswerOptionsView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        // item can be null if the list holds nulls; setView receives it as it is, and only the
        // click handler guards against null.
        final ExamStudentAnswerInfoEntity item = list.get(position);
        holder.optionsView.setView(item, selectItem, isTheirPapers);
        // Each bind replaces the click listener, so a recycled cell reports the question it now
        // shows, not the one from its old position.
        holder.optionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && item != null) {
                    listener.answerOnclickItem(item.getQuestionId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        ExamAnswerOptionsView optionsView;

        AnswerViewHolder(ExamAnswerOptionsView itemView) {
            super(itemView);
            optionsView = itemView;
        }
    }
}
