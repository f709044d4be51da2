/*
 * Binds a list of question libraries to rows that show each library's name. A row whose entity
 * reports checked gets a white background, and other rows get a different colour. The adapter
 * keeps the caller's list reference, and setData swaps in a new list and redraws.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionLibraryEntity;
import com.zenvetia.course.R;

import java.util.List;

public class CoursePackageExerciseLeftListAdapter extends BaseAdapter {

    private static final String TAG = CoursePackageExerciseLeftListAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private List<QuestionLibraryEntity> data;
    private Activity mAty;


    public CoursePackageExerciseLeftListAdapter(Activity aty,List<QuestionLibraryEntity> arr) {
        mAty = aty;
        mInflater = LayoutInflater.from(aty);
        this.data = arr;
        Log.i("TAG", "CoursePackageExerciseLeftListAdapter: "+"data = "+data);
    }

    @Override
    public int getCount() {
        Log.i("TAG", "getCount() :  = "+data);
        // A null list gives zero rows, so getView never indexes into a null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or stable id is exposed here, so click handlers must read the entity from their
        // own copy of the list by position.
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
            holder= new ViewHolder();
            // Inflating against the parent without attaching keeps the row layout's own layout
            // params.
            convertView = mInflater.inflate(R.layout.item_exercise_leftlist, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text_exercise_left);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.reLayout_item_left);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.text.setText(data.get(position).getQuestionLibName());

        // 判断是否选中
        if (data.get(position).isChecked()) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(mAty,R.color.white));
        } else {
            holder.layout.setBackgroundColor(ContextCompat.getColor(mAty,R.color.avatar_rl_color));
        }
        return convertView;
    }

    /**
     * Replaces the list reference without copying it and triggers a redraw of every visible row.
     */
    public void setData(List<QuestionLibraryEntity> left_names) {
        this.data = left_names;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView text;
        RelativeLayout layout;
    }
}
