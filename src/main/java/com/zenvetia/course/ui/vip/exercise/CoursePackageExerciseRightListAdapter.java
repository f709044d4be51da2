/*
 * Binds a list of subjects to rows showing the subject name, its count of test points, a
 * finished/total count and a progress bar. Rows are recycled through a ViewHolder. setData
 * replaces the held list and redraws. Progress is an integer percentage and is guarded against a
 * zero total.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.course.R;

import java.util.List;

public class CoursePackageExerciseRightListAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private List<SubjectEntity> data;
    private Activity mAty;


    public CoursePackageExerciseRightListAdapter(Activity aty, List<SubjectEntity> arr) {
        mAty = aty;
        mInflater=LayoutInflater.from(aty);
        data = arr;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView below always reads from a non-null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_exercise_rightlist, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title_exercise_rightlist);
            holder.point = (TextView) convertView.findViewById(R.id.point_exercise_rightlist);
            holder.num = (TextView) convertView.findViewById(R.id.num_exercise_rightlist);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_exercise_rightlist);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both counts are read once and used for both the "finished/total" label and the progress
        // value.
        int finishedNum = data.get(position).getFinishedNum();
        int totalNum = data.get(position).getTotalNum();
        holder.title.setText(data.get(position).getSubjectName());
        holder.point.setText(data.get(position).getTestNum() + "考点");
        holder.num.setText(finishedNum + "/" + totalNum);
        // Integer division truncates: 3 finished of 8 gives 300 / 8 = 37. A zero total would
        // divide by zero, so it shows 0 instead.
        if (totalNum != 0) {
            holder.progressBar.setProgress(finishedNum * 100 / totalNum);
        } else {
            holder.progressBar.setProgress(0);
        }
        return convertView;
    }

    /**
     * Holds the given list directly, not a copy, and asks the view to rebind every visible row.
     */
    public void setData(List<SubjectEntity> right_names) {
        this.data =right_names;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView title;
        TextView point;
        TextView num;
        ProgressBar progressBar;
    }
}
