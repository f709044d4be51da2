package com.zenvetia.course.ui.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.course.entity.ScheduleSecondEntity;

import java.util.List;

/**
 * The course projects the schedule can be narrowed to, one row each; the one picked is marked.
 */
public class ScheduleAllDateAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ScheduleSecondEntity> list;
    private int selected;

    public ScheduleAllDateAdapter(Activity activity, List<ScheduleSecondEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    /** Marks the project at this position as the one picked. */
    public void setItem(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /** The exam type of the project at this position, or null past the end. */
    public String getModulesName(int position) {
        return list != null && position < list.size() ? list.get(position).getModulesName() : null;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            row = new TextView(activity);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            row.setTextSize(15);
        }
        row.setText(list.get(position).getProjectName());
        row.setTextColor(position == selected ? Color.parseColor("#7C44AE") : Color.parseColor("#323232"));
        return row;
    }
}
