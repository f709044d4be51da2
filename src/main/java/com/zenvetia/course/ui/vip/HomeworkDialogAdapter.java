/*
 * Feeds a list of homework entries to a list view, one row per entry, showing the paper name and
 * an icon chosen by the entry's status code. getView inflates a row only when no recycled view is
 * offered, keeps a ViewHolder in the row's tag, and then calls bindView to fill the name and pick
 * the icon. The adapter reads the list it was given on each call and keeps no copy.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.CourseHomeWorkIdEntity;
import com.zenvetia.course.R;

import java.util.List;

public class HomeworkDialogAdapter extends BaseAdapter {
    private final Activity act;
    private LayoutInflater inflater;
    private static final String NOT_COMPLETE = "NOT COMPLETE";
    private static final String COMPLETE = "COMPLETE";
    /**
     * Held by reference, so later changes to the caller's list are read by the next getCount or
     * getView.
     */
    private final List<CourseHomeWorkIdEntity> list;
    public HomeworkDialogAdapter(Activity act,List<CourseHomeWorkIdEntity> list){
        this.act = act;
        this.list = list;
        inflater = LayoutInflater.from(act);
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an error.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows get a holder stored as their tag, and recycled rows read that tag back, so
        // every convertView passed in must have been built by this method.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_view_course_work_dialog,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, list.get(position));

        return convertView;
    }
    public void bindView(ViewHolder viewHolder, CourseHomeWorkIdEntity entity) {
        viewHolder.itemViewCoursewareName.setText(entity.getPaperName());

        // Only the exact code "NOT COMPLETE" shows the in-progress icon; "COMPLETE" and any other
        // code fall through to the done icon.
        if (entity.getWorkPaperStatusCode().equals(NOT_COMPLETE)) {
            // setBackground exists from API 16; older devices get the same drawable through the
            // earlier setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.itemViewCoursewareDownloadbtn.setBackground(ResourcesCompat.getDrawable(act.getResources(), R.drawable.course_work_doing, null));
            } else {
                viewHolder.itemViewCoursewareDownloadbtn.setBackgroundDrawable(ResourcesCompat.getDrawable(act.getResources(), R.drawable.course_work_doing, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.itemViewCoursewareDownloadbtn.setBackground(ResourcesCompat.getDrawable(act.getResources(), R.drawable.course_work_done, null));
            } else {
                viewHolder.itemViewCoursewareDownloadbtn.setBackgroundDrawable(ResourcesCompat.getDrawable(act.getResources(), R.drawable.course_work_done, null));

            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.item_view_courseware_downloadbtn)
        ImageView itemViewCoursewareDownloadbtn;
        @BindView(R.id.item_view_courseware_name)
        TextView itemViewCoursewareName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
