/*
 * Binds a finished lesson card. After the parent fills the image, name and labels, it shows the
 * time row with the begin date as year.month.day, hides the sign-up button while keeping its
 * space, and shows the watched count.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.text.TextUtils;
import android.view.View;

import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesMyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LecturesCourseHistoryHolder extends LecturesCourseHolder {

    /**
     * Four-digit year, two-digit month and two-digit day, separated by dots.
     */
    private static final String TIME_FORMAT = "yyyy.MM.dd";

    public LecturesCourseHistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(LecturesCourseEntity data) {
        super.bindView(data);
        if (data instanceof LecturesCourseHistoryEntity){
            LecturesCourseHistoryEntity item = (LecturesCourseHistoryEntity) data;
            showStartTimeView();
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            lecturesSignUp.setVisibility(View.INVISIBLE);
            // A null or empty begin time clears the text, so a recycled view shows no stale date.
            if (TextUtils.isEmpty(item.getBeginTime())) {
                lecturesFromStart.setText(null);
            } else {
                // TimeUtil turns the begin time string into a millisecond value for Date.
                // SimpleDateFormat then renders it in the device's default locale and time zone.
                long longTime = TimeUtil.getLongTime(((LecturesMyEntity) data).getBeginTime());
                SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
                String str =sdf.format(new Date(longTime));
                lecturesFromStart.setText(str);
            }

            lecturesPeopleNum.setText(itemView.getResources().getString(R.string.lectures_finish_watch_people, formatPeople(item.getBroadcastCount())));
        }
    }
}
