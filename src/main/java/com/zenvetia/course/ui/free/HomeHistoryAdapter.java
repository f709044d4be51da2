/*
 * Binds a list of FreeCourseEntity objects to list rows, each showing the course image, join and
 * reply counts, lesson name and teacher. setListFreeCourse replaces the adapter's own copy of the
 * list and triggers a refresh. getView reuses rows through a ViewHolder stored in each row's tag.
 */
package com.zenvetia.course.ui.free;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

public class HomeHistoryAdapter extends BaseAdapter {
    /**
     * The adapter's own list, filled only by setListFreeCourse, so later changes to the caller's
     * list are not seen here.
     */
    private List<FreeCourseEntity> mList = new ArrayList<>();

    private Activity act;
    private LayoutInflater inflater;

    public HomeHistoryAdapter(Activity context) {
        act = context;
        inflater = LayoutInflater.from(act);
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    public class ViewHolder {
        SimpleDraweeView historyHead;
        TextView historyCommentNum;
        TextView historyJoinNum;
        TextView historyName;
        TextView historyTeacherName;
    }

    public void setListFreeCourse(List<FreeCourseEntity> list) {
        // Clearing before adding replaces the old contents instead of appending to them.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FreeCourseEntity freeCourseEntity = (FreeCourseEntity) getItem(position);
        if (convertView == null) {
            // A new row is inflated and its views are looked up once; the holder is stored as the
            // tag so recycled rows can skip the lookups.
            convertView = inflater.inflate(R.layout.item_free_course_list, null);
            holder = new ViewHolder();
            holder.historyHead = (SimpleDraweeView) convertView.findViewById(R.id.item_history_head);
            holder.historyName = (TextView) convertView.findViewById(R.id.item_history_course_name);
            holder.historyTeacherName = (TextView) convertView.findViewById(R.id.item_history_jiangshi);
            holder.historyJoinNum = (TextView) convertView.findViewById(R.id.item_history_join_in_num);
            holder.historyCommentNum = (TextView) convertView.findViewById(R.id.item_history_comment_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are bound only for a non-null entity; otherwise the recycled row keeps its previous
        // content.
        if (freeCourseEntity != null) {
            String headUrl = freeCourseEntity.getImgUrl();
            holder.historyHead.setImageURI(Uri.parse(headUrl));
            holder.historyJoinNum.setText(freeCourseEntity.getPostSlaveCount() + "");
            holder.historyCommentNum.setText(freeCourseEntity.getPostReplyCount() + "");
            holder.historyName.setText(freeCourseEntity.getLessonName());
            // The teacher line joins the label, the operator name and the operator detail, with a
            // space between the last two.
            holder.historyTeacherName.setText("讲师:" + freeCourseEntity.getClassOperator() + " " + freeCourseEntity.getClassOperatorDetail());
        }
        return convertView;
    }

}
