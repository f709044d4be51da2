/*
 * Fills the underscored hooks of BaseRecyclerAdapter with rows for RealExamEntity papers; each
 * bound row uses its realPosition directly as the index into list. Each row shows the paper name
 * and, depending on the submit flag, either the score or the done/total count. A tap passes the
 * paper and that index to an ExamItemListener.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.RealExamEntity;

import java.util.List;

/**
 * Exam papers of a subject (past papers or mock papers): name and progress, or the score once the
 * paper is handed in; a tap hands the paper to the listener.
 */
public class ExamRightAdapter extends BaseRecyclerAdapter<ExamRightAdapter.ExamHolder> {
    private final Context context;
    private final List<RealExamEntity> list;
    private final ExamItemListener listener;

    public ExamRightAdapter(Context context, List<RealExamEntity> list, ExamItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int _getItemCount() {
        // A null list gives zero items.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(context).inflate(R.layout.exam_right_item, parent, false));
    }

    @Override
    public void _onBindViewHolder(ExamHolder holder, int realPosition) {
        final RealExamEntity exam = list.get(realPosition);
        // This is the same index used to read list, and it is fixed at bind time, so it goes stale
        // if items move without being bound again.
        final int position = realPosition;
        holder.name.setText(exam.getPaperName());
        // Only a value of exactly 1 counts as handed in; 0 or any other value shows progress
        // instead.
        if (exam.getHasSubmit() == 1) {
            holder.state.setText(context.getString(R.string.course_library_paper_score, exam.getScore()));
        } else {
            // Both counts fill the progress string's format arguments, for example 12 done of 40
            // questions.
            holder.state.setText(context.getString(R.string.course_library_paper_progress, exam.getDoneCount(), exam.getQuestionAmount()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a null listener, taps do nothing.
                    listener.onExamItem(exam, position);
                }
            }
        });
    }

    /**
     * Implemented by whatever screen opens a paper; it receives the tapped entity and its list
     * index.
     */
    public interface ExamItemListener {
        void onExamItem(RealExamEntity exam, int position);
    }

    static class ExamHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        ExamHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_exam_right_name);
            state = itemView.findViewById(R.id.tv_exam_right_state);
        }
    }
}
