/*
 * Feeds the answer sheet's outer list, where each row shows a question group's name above a
 * five-column grid of that group's answer cells. Each bind builds a fresh ExamAnswerAdapter for
 * the row from the group's answer list, the selected item and the review flag. Changing the
 * selection through updateItem and rebinding every row is therefore how the grid highlight moves.
 * The click listener is passed down unchanged to every nested adapter.
 */
package com.zenvetia.course.exam.answerSheet;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.StudentAnswerInfoEntity;
import com.zenvetia.course.exam.ExamAswerOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerRecycleAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so update clears and refills the very list the constructor received.
     */
    private List<StudentAnswerInfoEntity> studentAnswerInfoEntities;
    private ExamAswerOnClickListener listener;
    private boolean isTheirPapers;
    private int selectItem;


    public ExamAnswerRecycleAdapter(Context context, List<StudentAnswerInfoEntity> list, boolean isTheirPapers, int selectItem, ExamAswerOnClickListener listener) {
        this.context = context;
        this.studentAnswerInfoEntities = list;
        this.isTheirPapers = isTheirPapers;
        this.selectItem = selectItem;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reuses the existing list when there is one; the argument must not be null, since addAll is
     * called on it.
     */
    public void update(List<StudentAnswerInfoEntity> list) {
        if (this.studentAnswerInfoEntities == null) {
            studentAnswerInfoEntities = new ArrayList<>();
        } else {
            this.studentAnswerInfoEntities.clear();
        }
        this.studentAnswerInfoEntities.addAll(list);

        notifyDataSetChanged();
    }


    /**
     * Rebinds all rows because the selected item is only read when a row's nested adapter is
     * built.
     */
    public void updateItem(int selsectItem) {
        this.selectItem = selsectItem;
        notifyDataSetChanged();
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this holder type is created by _onCreateViewHolder, so the check passes for every
        // holder it makes.
        if (holder instanceof AnswerTitleViewHolder) {
            ((AnswerTitleViewHolder)holder).bindData(context, studentAnswerInfoEntities,position,selectItem,isTheirPapers,listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerTitleViewHolder(inflater.inflate(R.layout.item_exam_answer_title_adapter,parent,false));
    }


    @Override
    public int _getItemCount() {
        // A null list reports zero rows instead of failing.
        return studentAnswerInfoEntities == null ? 0 :studentAnswerInfoEntities.size();
    }

    public static class AnswerTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswerTitile;
        private RecyclerView rvAnswerList;
        private ExamAnswerAdapter adapter;

        public AnswerTitleViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            tvAnswerTitile = (TextView)view.findViewById(R.id.item_exam_answer_title_content);
            rvAnswerList = (RecyclerView)view.findViewById(R.id.item_exam_answer_list_view);
        }

        public void bindData(Context context, List<StudentAnswerInfoEntity > list, int position, int selsectItem, boolean isTheirPapers, ExamAswerOnClickListener listener) {
            tvAnswerTitile.setText(list.get(position).getQuestionName());
            // A new nested adapter is made on each bind, so a recycled row never keeps a previous
            // group's cells.
            adapter = new ExamAnswerAdapter(context, list.get(position).getAnswerInfoEntityList(),isTheirPapers,selsectItem,listener);
            rvAnswerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
            // Replaces the horizontal manager set just above, so the grid of five columns per row
            // is the layout in effect.
            rvAnswerList.setLayoutManager(new GridLayoutManager(context,5));
            rvAnswerList.setAdapter(adapter);
        }

    }

}
