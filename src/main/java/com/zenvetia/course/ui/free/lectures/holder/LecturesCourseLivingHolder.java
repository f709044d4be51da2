/*
 * Binds a lesson that is live now. After the parent fills the shared views, it switches to the
 * live layout, hides the sign-up button while keeping its space, and shows a count with the
 * watching-people string.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.view.View;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;

/**
 *  公开课首页、精品课   直播中 holder
 */

public class LecturesCourseLivingHolder extends LecturesCourseHolder {

    public LecturesCourseLivingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(LecturesCourseEntity data) {
        super.bindView(data);
        if (data instanceof LecturesCourseLiveEntity){
            LecturesCourseLiveEntity item = (LecturesCourseLiveEntity) data;
            showLiveInView();
            lecturesSignUp.setVisibility(View.INVISIBLE);
            // The number shown is the subscribe count passed through formatPeople, so 25000
            // becomes "2.5万".
            lecturesPeopleNum.setText(itemView.getResources().getString(R.string.lectures_watch_people, formatPeople(item.getSubscribeCount())));
        }
    }
}
