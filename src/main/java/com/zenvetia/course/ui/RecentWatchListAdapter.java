/*
 * Renders each recent-watch entry as a row with course name, subject, played and total time, a
 * progress bar and a delete checkbox, and inserts section headers at positions set from outside.
 * The data list is the caller's own list held by reference, so the caller changes it and then
 * calls notifyDataSetChanged. setTagPosition and setEditStatus only store values, which take
 * effect on the next getView pass.
 */
package com.zenvetia.course.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.VideoPlayDataEntity2;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

import java.util.List;

public class RecentWatchListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Not copied; it is the activity's own list, so changes there show up here.
     */
    private List<VideoPlayDataEntity2> datas;

    // 此前一周观看条目开始的位置
    private int weekPosition;
    // 更早观看条目的数量，与 weekPosition 相加即为更早条目开始的位置
    private int earlierPosition;

    private boolean isEditStatus;

    public RecentWatchListAdapter(Context context, List<VideoPlayDataEntity2> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for positions past the end.
        return datas != null && datas.size() > position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Rows are recycled: a new row is inflated and its holder stored as the tag only when no
        // old view is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.watch_record_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // 在今日、此前一周和更早观看的条目上方显示隔开的标志
        if (weekPosition != 0 && position == 0) {
            // The today header appears only when today has entries. Example with setTagPosition(3,
            // 2): headers at 0, 3 and 5.
            vh.llRecordTag.setVisibility(View.VISIBLE);
            vh.circleBackground.setBackgroundResource(R.drawable.recent_watch_list_today_circle);
            vh.tvRecordTag.setText("今日");
        } else if (earlierPosition != 0 && weekPosition == position) {
            // Also reached for position 0 when weekPosition is 0: with (0, 2), the past-week
            // header sits at 0 and the earlier header at 2.
            vh.llRecordTag.setVisibility(View.VISIBLE);
            vh.circleBackground.setBackgroundResource(R.drawable.recent_watch_list_week_circle);
            vh.tvRecordTag.setText("此前一周");
        } else if (weekPosition + earlierPosition == position) {
            // Matches the sum even when both counts are 0, so (0, 0) puts the earlier header at
            // position 0.
            vh.llRecordTag.setVisibility(View.VISIBLE);
            vh.circleBackground.setBackgroundResource(R.drawable.recent_watch_list_earlier_circle);
            vh.tvRecordTag.setText("更早");
        } else {
            // Recycled rows must have the header hidden explicitly, or the previous row's header
            // would remain.
            vh.llRecordTag.setVisibility(View.GONE);
        }

        // For a position beyond the list, the row's detail views keep whatever they last showed.
        if (datas.size() > position) {
            // 显示条目的详细信息
            VideoPlayDataEntity2 entity = datas.get(position);
            vh.tvCourseName.setText(entity.getCourseName());
            vh.tvSubjectName.setText(entity.getSubjectsName());
            long playTime = entity.getPlayPosition();
            long totalTime = entity.getTotalTime();
            long[] times = getTimes(playTime, totalTime);
            vh.tvTime.setText(context.getString(R.string.recent_watch_time, times[0], times[1], times[2], times[3]));
            // Computed in double and then truncated: 30 played of 120 total gives 25.
            int progress = (int) ((100.00 * entity.getPlayPosition()) / entity.getTotalTime());
            vh.pbProgress.setProgress(progress);

            // Checkbox visibility and state are set on every pass because a recycled row would
            // otherwise keep the previous entry's state.
            if (isEditStatus) {
                vh.cbDelete.setVisibility(View.VISIBLE);
            } else {
                vh.cbDelete.setVisibility(View.GONE);
            }

            if (entity.isChecked()) {
                vh.cbDelete.setChecked(true);
            } else {
                vh.cbDelete.setChecked(false);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R2.id.ll_record_tag)
        LinearLayout llRecordTag;
        @BindView(R2.id.tag_circle_view)
        View circleBackground;
        @BindView(R2.id.tv_record_tag)
        TextView tvRecordTag;
        @BindView(R2.id.watch_record_tv_course_name)
        TextView tvCourseName;
        @BindView(R2.id.watch_record_tv_subject_name)
        TextView tvSubjectName;
        @BindView(R2.id.watch_record_tv_time)
        TextView tvTime;
        @BindView(R2.id.watch_record_pb_Progress)
        ProgressBar pbProgress;
        @BindView(R2.id.cb_delete_status)
        CheckBox cbDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Splits each duration with Utils.getDealTime, folds its first three parts into one number
     * with weights 24*60, 60 and 1, and keeps the fourth part. Example: parts 1, 2, 3, 4 give 1563
     * and 4. Returns the played values and then the total values, in the order the
     * recent_watch_time format reads them.
     */
    private long[] getTimes(long play, long total) {
        long[] playTime = Utils.getDealTime(play);
        long[] totalTime = Utils.getDealTime(total);
        long[] times = new long[]{playTime[0] * 24 * 60 + playTime[1] * 60 + playTime[2], playTime[3],
                totalTime[0] * 24 * 60 + totalTime[1] * 60 + totalTime[2], totalTime[3]};
        return times;
    }

    /**
     * Headers go at 0, at weekPosition and at weekPosition plus earlierPosition. The activity
     * passes the today count and the past-week count.
     */
    public void setTagPosition(int weekPosition, int earlierPosition) {
        this.weekPosition = weekPosition;
        this.earlierPosition = earlierPosition;
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }
}
