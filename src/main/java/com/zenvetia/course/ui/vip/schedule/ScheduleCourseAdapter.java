/*
 * Fills a list of scheduled courses from a CourseEntity list and opens video playback when a row
 * is tapped. getView inflates a row or reuses a recycled one with its ViewHolder, then updateView
 * copies the text fields and picks a status icon, and setOnListener attaches a click handler. Both
 * the icon and the click action come from getVideoStatus, so they follow one rule. A recorded
 * course opens NewVideoOnliveActivity in "POINT" mode and a live one in "ONLIVE" mode, each after
 * recording a click statistic. An unavailable course opens nothing.
 */
package com.zenvetia.course.ui.vip.schedule;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScheduleCourseAdapter extends BaseAdapter {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    private final String TAG = ScheduleCourseAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so getCount, updateView and the click handler read
     * whatever it holds at the time of each call.
     */
    List<CourseEntity> courseEntityList;

    public ScheduleCourseAdapter(Context context, List<CourseEntity> courseEntityList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.courseEntityList = courseEntityList;
    }

    @Override
    public int getCount() {
        return courseEntityList.size();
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
        Log.d(TAG,"getView position:"+position);
        ViewHolder holder;
        // A new row is inflated without attaching it to the parent, and its holder is stored as
        // the tag so that a recycled row can skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.course_selected_date_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both steps run for new and recycled rows alike, so a recycled row gets this position's
        // data and click handler in place of the ones from its earlier position.
        updateView(holder, position);
        setOnListener(convertView, position);

        return convertView;
    }

    @SuppressWarnings("WeakerAccess")
    static class ViewHolder {
        @BindView(R2.id.courseAttendDate)
        TextView courseAttendDate;
        @BindView(R2.id.productionName)
        TextView productionName;
        @BindView(R2.id.course_video_status)
        ImageView courseVideoStatus;
        @BindView(R2.id.courseName)
        TextView courseName;
        @BindView(R2.id.courseTeacherName)
        TextView courseTeacherName;
        @BindView(R2.id.attendClassTime)
        TextView attendClassTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void updateView(ViewHolder holder, int position) {
        final CourseEntity course = courseEntityList.get(position);
        if (course != null) {
            //  课程上课的日期
            if (course.getAttendClassDate() != null) {
                holder.courseAttendDate.setText(course.getAttendClassDate());
            }
            // 课程包名
            if (course.getProductionName() != null) {
                holder.productionName.setText(course.getProductionName());
            }
            // 课程名
            if (course.getCourseName() != null) {
                holder.courseName.setText(course.getCourseName());
            }
            // 老师名
            if (course.getCourseTeacherName() != null) {
                holder.courseTeacherName.setText(course.getCourseTeacherName());
            }
            // 上课时间
            if (course.getAttendClassTime() != null) {
                holder.attendClassTime.setText(course.getAttendClassTime());
            }

            // Recorded and live both set VISIBLE again because a recycled row may still carry GONE
            // from an unavailable course.
            VIDEO_STATUS status = getVideoStatus(course);
            switch (status) {
                case VIDEO_STATUS_RECORDED:
                    holder.courseVideoStatus.setImageResource(R.drawable.video_status_recorded);
                    holder.courseVideoStatus.setVisibility(View.VISIBLE);
                    break;
                case VIDEO_STATUS_LIVE:
                    holder.courseVideoStatus.setImageResource(R.drawable.video_status_live);
                    holder.courseVideoStatus.setVisibility(View.VISIBLE);
                    break;
                case VIDEO_STATUS_UNAVAILABLE:
                    holder.courseVideoStatus.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }


    }

    private void setOnListener(View itemView, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The entity is looked up again by the captured position when the click happens,
                // not taken from the moment the row was bound.
                CourseEntity course = courseEntityList.get(position);
                VIDEO_STATUS status = getVideoStatus(course);
                switch (status) {
                    case VIDEO_STATUS_RECORDED:
                        UserActionStatisticUtil.recordAction(context,"click_teach_unit","vipclasspage",course.getCourseId());
                        intent = getPointIntentByProvider(course.getLiveProvider(), course, 4);
                        break;
                    case VIDEO_STATUS_LIVE:
                        UserActionStatisticUtil.recordAction(context,"click_teach_unit","vipclasspage",course.getCourseId());
                        intent = getOnliveIntentByProvider(course.getLiveProvider(), course, 1);
                        break;
                    default:
                        break;
                }

                if (intent != null) {
                    context.startActivity(intent);
                }

            }
        });
    }

    private Intent getOnliveIntentByProvider(String provider, CourseEntity course, int source) {
        Intent intent = null;
        // A null or empty provider shows a toast and yields null, so onClick starts nothing.
        if (provider == null || provider.equals("")) {
            ToastManager.showText(context, "未获取到直播信息");
            return null;
        }
        // Apart from the toast text, this helper and getPointIntentByProvider differ only in the
        // mode string passed to the player.
        intent = NewVideoOnliveActivity.newVideoForCourseEntity(context, course,
                course.getCourseLiveStatus(),
                course.getProductionName(),
                "ONLIVE",
                false,
                provider);
        return intent;
    }

    private Intent getPointIntentByProvider(String provider, CourseEntity course, int source) {
        Intent intent = null;
        if (provider == null || provider.equals("")) {
            ToastManager.showText(context, "未获取到录播信息");
            return null;
        }
        intent = NewVideoOnliveActivity.newVideoForCourseEntity(context, course,
                course.getCourseLiveStatus(),
                course.getProductionName(),
                "POINT",
                false,
                provider);
        return intent;
    }

    /**
     * A playback id longer than five characters means recorded. Otherwise an on-show id longer
     * than five characters means live, and anything else is unavailable. For example,
     * playWebcastId "abc" (3 chars) with courseOnShowId "abcdef" (6 chars) gives LIVE. If both ids
     * are six characters or longer, the result is RECORDED.
     */
    private VIDEO_STATUS getVideoStatus(CourseEntity course) {
        VIDEO_STATUS result;
        // TextUtils.isEmpty also covers null, so length() is reached only for a non-null id.
        if (TextUtils.isEmpty(course.getPlayWebcastId()) || course.getPlayWebcastId().length() <= 5) {
            if (TextUtils.isEmpty(course.getCourseOnShowId()) || course.getCourseOnShowId().length() <= 5) {
                result = VIDEO_STATUS.VIDEO_STATUS_UNAVAILABLE;
            } else {
                result = VIDEO_STATUS.VIDEO_STATUS_LIVE;
            }
        } else {
            result = VIDEO_STATUS.VIDEO_STATUS_RECORDED;
        }


        return result;
    }


    enum VIDEO_STATUS {
        VIDEO_STATUS_RECORDED,
        VIDEO_STATUS_LIVE,
        VIDEO_STATUS_UNAVAILABLE
    }
}
