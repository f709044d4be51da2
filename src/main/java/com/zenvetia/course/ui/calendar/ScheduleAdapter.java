/*
 * Binds a list of CourseEntity objects to the rows of a schedule list. getView inflates a row once
 * and caches its child views in a MyViewHolder kept in the row's tag. Recycled rows reuse that
 * holder, and bindData restyles the row for the course at the given position. Styling depends on
 * the live status, attendance, homework and expiry of the course. bindData also sets the download
 * and homework buttons to record a click statistic and open the matching dialog. changeAdapter
 * swaps in a new list and redraws the rows.
 */
package com.zenvetia.course.ui.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.CoursewareDialog;
import com.zenvetia.course.ui.vip.HomeworkDialog;
import com.zenvetia.course.util.VIdeoUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount then
     * reports 0 rows and getItem returns null.
     */
    private List<CourseEntity> courseEntityList = new ArrayList<>();
    private Activity activity;

    public ScheduleAdapter(Activity activity, List<CourseEntity> courseEntityList) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.courseEntityList = courseEntityList;
    }

    @Override
    public int getCount () {
        return courseEntityList == null ? 0 : courseEntityList.size();
    }

    @Override
    public Object getItem (int position) {
        return courseEntityList == null ? null :courseEntityList.get(position);
    }

    @Override
    public long getItemId (int position) {
        // The row position doubles as its id, so a given course gets a different id after
        // changeAdapter reorders or resizes the list.
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View itemView;
        MyViewHolder myViewHolder;

        // A new row is inflated and its view lookups are cached in a holder stored as the tag.
        // Recycled rows read that holder back, so the tag must be set here or the cast below
        // fails.
        if (convertView == null) {
            itemView = mLayoutInflater.inflate(R.layout.item_new_schedule_adapter, null);
            myViewHolder = new MyViewHolder();
            myViewHolder.initView(itemView);
            itemView.setTag(myViewHolder);
        } else {
            itemView = convertView;
            myViewHolder = (MyViewHolder) itemView.getTag();
        }

        // Binding runs for both new and recycled rows, because a recycled view still shows the
        // previous row's text and styles until bindData overwrites them.
        myViewHolder.bindData(courseEntityList, position);

        return itemView;
    }

    /**
     * A null or empty list is ignored, so the old rows stay on screen. A non-empty list is stored
     * as given and all rows are redrawn.
     */
    public void changeAdapter(List<CourseEntity> courseEntityList) {
        if (courseEntityList != null && courseEntityList.size() != 0) {
            this.courseEntityList = courseEntityList;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's child views, looked up once per inflated row, so that bindData only has to
     * restyle them for whichever course the row currently shows.
     */
    public class MyViewHolder {

        private TextView courseTime;//上课时间
        private TextView moduleName;//模块名称
        private TextView courseName;//课程名称
        private TextView teacherName;//老师
        private TextView statusTitle;//状态
        private TextView statusContent;//状态内容
        private TextView tvCourseType;//课程类型
        private TextView shapeText;//时间左边的图形文字
        private LinearLayout btnDownload;
        private TextView btnDownloadTitle;
        private ImageView btnDownloadImage;
        private LinearLayout btnHomework;
        private RelativeLayout courseType;

        /**
         * Finds every child once so that bindData never searches the view tree. Each id must exist
         * in item_new_schedule_adapter, or the field stays null.
         */
        private void initView(View view) {
            courseTime = (TextView) view.findViewById(R.id.item_schedule_time_text);
            moduleName = (TextView) view.findViewById(R.id.item_schedule_class_module_name);
            courseName = (TextView) view.findViewById(R.id.item_schedule_course_name);
            teacherName = (TextView) view.findViewById(R.id.item_schedule_teacher_name);
            statusTitle = (TextView) view.findViewById(R.id.item_schedule_status);
            statusContent = (TextView) view.findViewById(R.id.item_schedule_status_content);
            tvCourseType = (TextView) view.findViewById(R.id.item_schedule_type_text);
            shapeText = (TextView) view.findViewById(R.id.item_schedule_time_shape_text);
            btnDownload = (LinearLayout) view.findViewById(R.id.item_schedule_download);
            btnDownloadTitle = (TextView) view.findViewById(R.id.item_schedule_download_title);
            btnDownloadImage = (ImageView) view.findViewById(R.id.item_schedule_download_image);
            btnHomework = (LinearLayout) view.findViewById(R.id.item_schedule_homework);
            courseType = (RelativeLayout) view.findViewById(R.id.item_schedule_type_layout);
        }

        /**
         * Returns without touching any view when there is no activity or the position is outside
         * the list, so the row keeps whatever it showed before.
         */
        public void bindData(List<CourseEntity> courseEntityList, int position) {
            if (null == activity || courseEntityList.size() <= position || position < 0)
                return ;

            final CourseEntity courseEntity = courseEntityList.get(position);
            if (null == courseEntity)
                return ;

            courseTime.setText(courseEntity.getAttendClassDate() + " " + courseEntity.getAttendClassTime());
            moduleName.setText(courseEntity.getProductionName());
            // The course and teacher names get fixed Chinese prefixes meaning "course" and
            // "teacher".
            courseName.setText("课程:" + courseEntity.getCourseName());
            teacherName.setText("老师:" + courseEntity.getCourseTeacherName());

            // The live status sets the time color, the badge background and text, and the marker
            // shape beside the time. Status 0 means upcoming, 1 live, 4 replay (the only state
            // that shows the download button), and 2 and 3 recording. Any other value changes none
            // of these views, so a recycled row keeps its previous styling. The expiry block below
            // may override the time color and the marker.
            switch (courseEntity.getCourseLiveStatus().intValue()) {
                case 0:
                    courseTime.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_gray));
                    courseType.setBackgroundResource(R.drawable.course_detail_explistview_childitem_rightnow);
                    tvCourseType.setTextColor(activity.getResources().getColor(R.color.course_detail_explistview_childitem_rightnow));
                    shapeText.setBackgroundResource(R.drawable.item_schedule_shape_blue);
                    tvCourseType.setText("即将开始");
                    btnDownload.setVisibility(View.GONE);
                    break;
                case 1:
                    courseTime.setTextColor(activity.getResources().getColor(R.color.red));
                    courseType.setBackgroundResource(R.drawable.schedule_view_course_type_red);
                    tvCourseType.setTextColor(activity.getResources().getColor(R.color.white));
                    shapeText.setBackgroundResource(R.drawable.item_schedule_shape_red);
                    tvCourseType.setText("直播中");
                    btnDownload.setVisibility(View.GONE);
                    break;
                case 4:
                    courseTime.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_valid));
                    courseType.setBackgroundResource(R.drawable.view_courseware_type_yellow);
                    tvCourseType.setTextColor(activity.getResources().getColor(R.color.course_recommendlist_item_yellow));
                    shapeText.setBackgroundResource(R.drawable.item_schedule_shape);
                    tvCourseType.setText("重播");
                    btnDownload.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    courseTime.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_valid));
                    courseType.setBackgroundResource(R.drawable.course_detail_explistview_childitem_recording);
                    tvCourseType.setTextColor(activity.getResources().getColor(R.color.course_detail_explistview_childitem_recording));
                    shapeText.setBackgroundResource(R.drawable.item_schedule_shape_wirth);
                    tvCourseType.setText("录制中");
                    btnDownload.setVisibility(View.GONE);
                    break;

            }
            // Attended rows read "attended" in a neutral color and absent rows read "absent" in
            // red; the expiry block can later turn the absent color gray.
            if (courseEntity.getIsAttend()) {
                statusContent.setText("已出勤");
                statusContent.setTextColor(activity.getResources().getColor(R.color.answer_card_text_normal));
            } else {
                statusContent.setText("未出勤");
                statusContent.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // Homework shows only when a homework id exists and the status is not 0. For example,
            // an id with status 4 shows the button, while an id with status 0 hides it.
            if (TextUtils.isEmpty(courseEntity.getHomeWorkId())) {
                btnHomework.setVisibility(View.GONE);
            } else {
                if (courseEntity.getCourseLiveStatus() != 0)
                    btnHomework.setVisibility(View.VISIBLE);
                else
                    btnHomework.setVisibility(View.GONE);
            }
            //如果是过期情况,过期置灰,下载按钮透明度为0.5
            if (courseEntity.getIsExpired() == 1) {
                //文字置灰显示;
                courseTime.setTextColor(activity.getResources().getColor(R.color.secondaryTextColor));
                //模块的灰色
                moduleName.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_lgray));
                courseName.setTextColor(activity.getResources().getColor(R.color.secondaryTextColor));
                teacherName.setTextColor(activity.getResources().getColor(R.color.secondaryTextColor));
                statusContent.setTextColor(activity.getResources().getColor(R.color.secondaryTextColor));
                statusTitle.setTextColor(activity.getResources().getColor(R.color.secondaryTextColor));
                btnDownload.setBackgroundResource(R.drawable.course_detail_explistview_childitem_download_half);
                btnDownloadImage.setAlpha(0.5f);
                shapeText.setBackgroundResource(R.drawable.item_schedule_shape_wirth);
                btnDownloadTitle.setTextColor(activity.getResources().getColor(R.color.color_value_expried_download_btn));//置灰文字的颜色;
                // Expired rows hide the status badge entirely, so the badge colors set above only
                // take effect once this view is reused for a course that has not expired.
                courseType.setVisibility(View.GONE);
                if (!courseEntity.getIsAttend()) {
                    statusContent.setTextColor(activity.getResources().getColor(R.color.color_value_expried));//未出勤情况置灰;
                }
            } else {
                // This branch restores every color, background, alpha and visibility that the
                // expired branch changes, except the time color and marker, which the status
                // switch has already set. Without it, a recycled expired row would stay gray.
                moduleName.setTextColor(activity.getResources().getColor(R.color.color_coupon_label_small));
                courseName.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_valid));
                teacherName.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_valid));
                statusTitle.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_valid));
                btnDownloadTitle.setTextColor(activity.getResources().getColor(R.color.color_coupon_content_valid));
                btnDownload.setBackgroundResource(R.drawable.course_detail_explistview_childitem_download);
                courseType.setVisibility(View.VISIBLE);
                btnDownloadImage.setAlpha(1.0f);
                if (!courseEntity.getIsAttend())
                    statusContent.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // Listeners are replaced on every bind and capture this row's courseEntity, so a
            // recycled row opens dialogs for the course it now shows. A course id of 0 is recorded
            // as -1 in the statistic.
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    UserActionStatisticUtil.recordAction(activity, "click_download", "schedulepage",
                            courseEntity.getCourseId().intValue() == 0 ? -1 : courseEntity.getCourseId());
                    // Expired courses open the out-of-date dialog with the expired lesson name,
                    // falling back to a generic "course" label when that name is empty. Courses
                    // that have not expired open the courseware dialog with their production name.
                    if (courseEntity.getIsExpired() == 1) {
                        String productName = courseEntity.getExpiredLessonName();
                        if (TextUtils.isEmpty(productName))
                            productName = "课程";
                        VIdeoUtils.CourseOutOfDateDialog(activity, productName, String.valueOf(courseEntity.getCourseId()));
                    } else {
                        CoursewareDialog coursewareDialog = new CoursewareDialog(activity, R.style.shareDialogTheme, courseEntity, courseEntity.getProductionName());
                        coursewareDialog.show();
                    }
                }
            });
            // A homework click records a click_assignment statistic, using the same id mapping,
            // before opening the homework dialog for this course.
            btnHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    UserActionStatisticUtil.recordAction(activity, "click_assignment", "schedulepage",
                            courseEntity.getCourseId().intValue() == 0 ? -1 : courseEntity.getCourseId());
                    HomeworkDialog homeworkDialog = new HomeworkDialog(activity, R.style.shareDialogTheme, courseEntity);
                    homeworkDialog.show();
                }
            });
        }
    }
}
