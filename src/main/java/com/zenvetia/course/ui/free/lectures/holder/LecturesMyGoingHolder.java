/*
 * Binds an upcoming lesson in the user's own list from a LecturesMyEntity. The begin time is
 * turned into milliseconds and shown as month.day hour:minute, and the lesson name is set. Its two
 * views are injected by ButterKnife in the constructor, separate from the course-card layout.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesMyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  我的公开课 即将开始 holder
 */

public class LecturesMyGoingHolder extends LecturesBaseHolder {
    @BindView(R.id.lectures_begin_time)
    TextView lecturesBeginTime;
    @BindView(R.id.lectures_course_name)
    TextView lecturesCourseName;

    /**
     * The pattern has no year and uses a 24-hour clock, so half past two in the afternoon shows as
     * 14:30 after the month and day.
     */
    private static final String TIME_FORMATE = "MM.dd HH:mm";

    public LecturesMyGoingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(LecturesCourseEntity data) {

        if (data instanceof LecturesMyEntity){
            LecturesMyEntity item = (LecturesMyEntity) data;
            // A null or empty begin time clears the text, so a recycled row shows no stale time.
            if (TextUtils.isEmpty(item.getBeginTime())) {
                lecturesBeginTime.setText(null);
            } else {
                long longTime = TimeUtil.getLongTime(((LecturesMyEntity) data).getBeginTime());
                // A new formatter is built on every bind. It uses the default locale and time
                // zone.
                SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMATE);
                String str =sdf.format(new Date(longTime));
                lecturesBeginTime.setText(str);
            }
            lecturesCourseName.setText(item.getLessonName());
        }

    }
}
