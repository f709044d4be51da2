/*
 * Binds one course row per StuCourse: the date and time, the unit name, and a status badge whose
 * colours and text depend on the live status and attendance. A homework button appears only when
 * the course has a homework id, and it reports clicks through OnHomeWorkCourseListener. The result
 * of onBindData is true only for the statuses whose learn button is shown. The owning fragment
 * replaces the data through myNotifyDataChanged.
 */
package com.zalvarix.comes.ui.courses.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.widget.SuTextView;

import java.util.List;

public class CourseAdapter extends RecycleViewAdapter<StuCourse> {

    /**
     * Callback for taps on a row's homework button; it receives the clicked view and the adapter
     * position bound at that time.
     */
    protected interface OnHomeWorkCourseListener {
        void onAction(View view, int position);
    }

    private OnHomeWorkCourseListener onHomeWorkCourseListener;

    CourseAdapter() {
    }

    /**
     * Replaces the whole collection and redraws every row, so no item-level animations happen.
     */
    void myNotifyDataChanged(List<StuCourse> newData) {
        setDataCollection(newData);
        notifyDataSetChanged();
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        SuTextView statusTextView = (SuTextView) holder.findViewById(R.id.status_view);
        TextView dateAndTimeTextView = (TextView) holder.findViewById(R.id.date_time_text_view);
        TextView courseNameTextView = (TextView) holder.findViewById(R.id.course_name_text_view);
        SuTextView attendTextView = (SuTextView) holder.findViewById(R.id.attend_text_view);
        final LinearLayout btnsView = (LinearLayout) holder.findViewById(R.id.homework_btn);
        LinearLayout imgBtn = (LinearLayout) holder.findViewById(R.id.learn_btn);


        StuCourse course = getItem(position);
        dateAndTimeTextView.setText(String.format("%s %s", course.getAttendClassDate(), course.getAttendClassTime()));
        courseNameTextView.setText(course.getTeachUnitName());

        // Status 1 gets the red live styling and an always-visible learn button; every other
        // status starts from the grey styling below.
        if (course.getCourseLiveStatus() == 1) {
            statusTextView.setStrokeColor(0xFFFE5F54);
            statusTextView.notifyChanged();
            attendTextView.setTextColor(0xFFFFFFFF);
            attendTextView.setGradientDrawableColor(0xFFFE5F54);
            attendTextView.setStrokeColor(0xFFFE5F54);
            attendTextView.notifyChanged();
            attendTextView.setText("正在直播");
            imgBtn.setVisibility(View.VISIBLE);

        } else {
            statusTextView.setStrokeColor(0xFFEFEFEF);
            statusTextView.notifyChanged();

            attendTextView.setTextColor(0xFF999999);
            attendTextView.setGradientDrawableColor(0xFFEFEFEF);
            attendTextView.setStrokeColor(0xFFEFEFEF);
            attendTextView.notifyChanged();

            // In this branch the learn button is shown for statuses 0 and 4 and hidden for
            // everything else.
            if (course.getCourseLiveStatus() == 0 || course.getCourseLiveStatus() == 1 || course.getCourseLiveStatus() == 4) {
                imgBtn.setVisibility(View.VISIBLE);
            } else {
                imgBtn.setVisibility(View.GONE);
            }
            // Status 0 and status 5 have fixed labels. Any other status falls through to
            // attendance, so status 4 shows attended or absent.
            if (course.getCourseLiveStatus() == 0) {
                attendTextView.setText("未开始");
            } else if (course.getCourseLiveStatus() == 5) {
                attendTextView.setText("未开课");
            } else {
                if (course.getIsAttend().equals(1)) {
                    attendTextView.setText("已出勤");
                } else {
                    // Absence overrides the grey styling set above with red text and stroke on a
                    // transparent fill.
                    attendTextView.setTextColor(0xFFFE5F54);
                    attendTextView.setGradientDrawableColor(0x00FFFFFF);
                    attendTextView.setStrokeColor(0xFFFE5F54);
                    attendTextView.notifyChanged();

                    attendTextView.setText("未出勤");
                }
            }
        }

        //作业内容
        if (course.getHomeworkId() != null) {
            btnsView.setVisibility(View.VISIBLE);
            // The listener is read when the button is clicked, so setOnHomeWorkCourseListener must
            // be called before any homework button can be tapped.
            btnsView.setOnClickListener(v -> onHomeWorkCourseListener.onAction(v, position));
        } else {
            btnsView.setVisibility(View.GONE);
        }

        // The result is true for statuses 0, 1 and 4 and false otherwise. These are the same
        // statuses for which the learn button is visible.
        if (course.getCourseLiveStatus() == 0) {
            return true;
        }
        if (course.getCourseLiveStatus() == 1 || course.getCourseLiveStatus() == 4) {
            return true;
        }

        return false;
    }

    public void setOnHomeWorkCourseListener(OnHomeWorkCourseListener onHomeWorkCourseListener) {
        this.onHomeWorkCourseListener = onHomeWorkCourseListener;
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.item_courses_page_course;
    }
}
