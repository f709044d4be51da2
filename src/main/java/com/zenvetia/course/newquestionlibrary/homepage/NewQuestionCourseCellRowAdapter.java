/*
 * Lists the subjects of one course package. Each row shows the subject name, the number of
 * questions done and the total after a slash. Tapping a row reports the package's ordDetailId
 * together with that subject's entity to the click listener.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.CurrentTermItemEntity;

import java.util.List;

public class NewQuestionCourseCellRowAdapter extends RecyclerView.Adapter<NewQuestionCourseCellRowAdapter.ViewHolder> {
    private List<CurrentTermItemEntity> list;
    private int ordDetailId;
    private Context mContext;
    private LayoutInflater inflater;
    public NewQuestionCourseCellRowAdapter(Context context, int ordDetailId, List<CurrentTermItemEntity> list){
        mContext=context;
        // One ordDetailId covers every row of this list, since they all belong to the same
        // package.
        this.ordDetailId=ordDetailId;
        this.list=list;
        inflater=LayoutInflater.from(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_question_course_cell_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CurrentTermItemEntity currentTermItemEntity = list.get(position);
        holder.bindData(currentTermItemEntity);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_course_progress)
        TextView tvCourseProgress;
        @BindView(R.id.tv_course_total_progress)
        TextView tvCourseTotalProgress;
        /**
         * Root view of the row, used as the click target.
         */
        private View itemView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            itemView=view;

        }
        public void bindData(CurrentTermItemEntity entity){
            tvCourseTitle.setText(entity.getSubjectName());
            // For 3 questions done out of 20, the two views read "3" and "/20".
            tvCourseProgress.setText(String.valueOf(entity.getHasDoneQuestionNum()));
            tvCourseTotalProgress.setText("/"+entity.getTotalQuestionNum());
            // The click listener is replaced on each bind, so a recycled row reports the entity it
            // was bound to last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so one set after binding still
                    // receives clicks.
                    if (itemClickInterface != null) {
                        itemClickInterface.onItemClick(ordDetailId, entity);
                    }

                }
            });
        }
    }

    private CourseItemClickInterface itemClickInterface;

    /**
     * Sets the listener for all rows of this adapter; with none set, clicks do nothing.
     */
    public void setmCourseItemClickInterface(CourseItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
