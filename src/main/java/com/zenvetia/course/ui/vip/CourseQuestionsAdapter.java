/*
 * Shows course packages in a RecyclerView, one card per CoursePackageEntity. Each card has a
 * student progress bar taken from a position-keyed map and a teacher progress bar computed from
 * the entity's counts. onCreateViewHolder inflates the item layout, and onBindViewHolder fills it
 * through updateView and picks a background that cycles through ten drawables. Item taps report
 * the holder's current layout position to the OnItemClickListener. The entity list is held by
 * reference, while updateProgress swaps only the progress map and redraws every item.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.course.R;

import java.util.List;
import java.util.Map;

public class CourseQuestionsAdapter extends RecyclerView.Adapter<CourseQuestionsAdapter.ViewHolder> {
    private Context mContext;
    private List<CoursePackageEntity> mDatas;
    private Map<Integer,Integer> mProgressList;

    private int[] mBackgrounds = {
            R.drawable.package_bg_01,
            R.drawable.package_bg_02,
            R.drawable.package_bg_03,
            R.drawable.package_bg_04,
            R.drawable.package_bg_05,
            R.drawable.package_bg_06,
            R.drawable.package_bg_07,
            R.drawable.package_bg_08,
            R.drawable.package_bg_09,
            R.drawable.package_bg_10
    };

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    public CourseQuestionsAdapter(Context context,
                                  OnItemClickListener onItemClickListener,
                                  List<CoursePackageEntity> courseInfoEntityList,
                                  Map<Integer,Integer> progressList) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mDatas = courseInfoEntityList;
        mProgressList = progressList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_packagelist_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        updateView(holder, position);
        holder.background.setBackgroundResource(getResIdByPosition(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move without a rebind.
                mOnItemClickListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * The map is replaced whole, not merged, and every row is redrawn because any position's value
     * may have changed.
     */
    public void updateProgress(Map<Integer,Integer> list) {
        mProgressList = list;
        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_packagelist_item_bg)
        protected View background;

        @BindView(R.id.course_packagelist_item_tv_title)
        protected TextView tv_title;

        @BindView(R.id.course_packagelist_item_tv_studentProgress)
        protected TextView tv_studentProgress;

        @BindView(R.id.course_packagelist_item_tv_teacherProgress)
        protected TextView tv_teacherProgress;

        @BindView(R.id.course_packagelist_item_pb_studentProgress)
        protected ProgressBar pb_student;

        @BindView(R.id.course_packagelist_item_pb_teacherProgress)
        protected ProgressBar pb_teacher;

        @BindView(R.id.course_packagelist_item_is_expired_image)
        protected ImageView im_expired;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 更新列表item的view属性
     */
    private void updateView(ViewHolder holder, int position) {
        CoursePackageEntity courseInfoEntity = mDatas.get(position);
        holder.tv_title.setText(courseInfoEntity.getPackageName());
        // Student progress falls back to 0 when the map is null (the catch absorbs the resulting
        // exception) or has no entry for this position.
        Integer progress = 0;
        try {
            progress = mProgressList.get(position);
        } catch (Exception e) {
            progress = 0;
        }
        if (progress == null) {
            progress = 0;
        }
        holder.tv_studentProgress.setText(mContext.getString(R.string.questionlib_progress,progress));
        holder.pb_student.setProgress(progress);

        //判断分母不为零的条件
        if (courseInfoEntity.getTotalCount() == 0) {
            holder.tv_teacherProgress.setText(mContext.getString(R.string.teacher_progress, 0));
            holder.pb_teacher.setProgress(0);
        } else {
            // Integer percentage truncated toward zero: 3 finished out of 8 gives 300 / 8 = 37.
            int teacherProgress = courseInfoEntity.getTeafinishedCount() * 100 / courseInfoEntity.getTotalCount();
            holder.tv_teacherProgress.setText(mContext.getString(R.string.teacher_progress, teacherProgress));
            holder.pb_teacher.setProgress(teacherProgress);
        }

        // An expired package overrides the computed value, so its teacher text and bar show 100
        // with the expired drawable. Otherwise the badge is hidden and the teacher drawable is set
        // again, which a recycled holder needs after it has shown an expired row.
        if (courseInfoEntity.getIsExpired() == 1) {
            holder.im_expired.setVisibility(View.VISIBLE);
            holder.tv_teacherProgress.setText(mContext.getString(R.string.teacher_progress, 100));
            holder.pb_teacher.setProgress(100);
            holder.pb_teacher.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_expried));
        } else {
            holder.im_expired.setVisibility(View.GONE);
            holder.pb_teacher.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_teacher));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getResIdByPosition(int position) {
        // Position 13 gives index 13 % 10 = 3, the fourth drawable, so backgrounds repeat every
        // ten rows.
        int index = position % mBackgrounds.length;
        return mBackgrounds[index];
    }

}
