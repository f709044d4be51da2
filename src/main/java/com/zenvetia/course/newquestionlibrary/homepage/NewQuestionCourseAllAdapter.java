/*
 * Shows one row per CurrentTermEntity in the current term. Each row has a package title and a
 * nested vertical list of that package's subjects, built by NewQuestionCourseCellRowAdapter. The
 * click listener set on this adapter is handed to each nested adapter when a row is bound, so it
 * should be set before rows are bound. The underscored methods are this class's hooks into
 * BaseRecyclerAdapter.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CurrentTermEntity;
import com.zenvetia.course.entity.CurrentTermItemEntity;

import java.util.List;

public class NewQuestionCourseAllAdapter extends BaseRecyclerAdapter<NewQuestionCourseAllAdapter.ViewHolder> {
    private Context mContext;
    private List<CurrentTermEntity> questionList;
    private LayoutInflater inflater;
    public NewQuestionCourseAllAdapter(Context context, List<CurrentTermEntity> list){
        mContext=context;
        // The list is held by reference; a null list yields zero items in _getItemCount.
        questionList=list;
        inflater=LayoutInflater.from(mContext);
    }
    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_new_question_course_cell, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void _onBindViewHolder(ViewHolder holder, int position) {
        CurrentTermEntity currentTermEntity = questionList.get(position);
        // The total count is passed so a row can hide its title when it is the only package.
        holder.bindData(currentTermEntity,questionList.size());
    }

    @Override
    public int _getItemCount() {
        return questionList==null?0:questionList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_course_cell_row_title)
        TextView tvCourseCellRowTitle;
        @BindView(R.id.rv_course_cell_row)
        RecyclerView rvCourseCellRow;
        @BindView(R.id.tv_no_course)
        TextView tvNoCourse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bindData(CurrentTermEntity currentTermEntity, int size){
            // With one package the title is hidden; with two or more, every row shows its package
            // name.
            if (size==1){
                tvCourseCellRowTitle.setVisibility(View.GONE);
            }else {
                tvCourseCellRowTitle.setVisibility(View.VISIBLE);
            }
            tvCourseCellRowTitle.setText(currentTermEntity.getPackageName());
            List<CurrentTermItemEntity> list = currentTermEntity.getSubjectListEntity();
            // ordDetailId is handed to the nested adapter, which sends it back with every subject
            // click in this row.
            int ordDetailId = currentTermEntity.getOrdDetailId();
            // A null or empty subject list shows the no-course text in place of the nested list.
            if (list==null||list.size()==0){
                tvNoCourse.setVisibility(View.VISIBLE);
                rvCourseCellRow.setVisibility(View.GONE);
            }else {
                rvCourseCellRow.setVisibility(View.VISIBLE);
                tvNoCourse.setVisibility(View.GONE);
                initItemRecyclerView(ordDetailId,list);
            }

        }

        private void initItemRecyclerView(int ordDetailId, List<CurrentTermItemEntity> list) {
            // A new layout manager and nested adapter are created on every bind, so a recycled row
            // never keeps the previous package's subjects.
            rvCourseCellRow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            NewQuestionCourseCellRowAdapter adapter = new NewQuestionCourseCellRowAdapter(mContext,ordDetailId,list);
            // The listener is read at bind time, so replacing it later reaches existing rows only
            // after they are bound again.
            adapter.setmCourseItemClickInterface(itemClickInterface);
            rvCourseCellRow.setAdapter(adapter);
        }
    }

    /**
     * One listener shared by all rows, passed down to each nested adapter.
     */
    private CourseItemClickInterface itemClickInterface;

    public void setmCourseItemClickInterface(CourseItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
