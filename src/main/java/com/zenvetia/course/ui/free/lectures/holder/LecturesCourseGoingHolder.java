/*
 * Binds an upcoming lesson card. After the parent fills the image, name and labels, it switches to
 * the countdown layout, shows the sign-up button, and fills the countdown and subscriber texts
 * from string resources. Only LecturesCourseLiveEntity data changes these views.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;

/**
 *  公开课首页、精品课 即将开始状态holder
 */

public class LecturesCourseGoingHolder extends LecturesCourseHolder {

    public LecturesCourseGoingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(LecturesCourseEntity data) {
        // Must run first so the shared image, name and label views are set before the
        // state-specific ones.
        super.bindView(data);
        if (data instanceof LecturesCourseLiveEntity){
            LecturesCourseLiveEntity item = (LecturesCourseLiveEntity) data;
            showStartTimeView();
            lecturesSignUp.setVisibility(View.VISIBLE);
            lecturesFromStart.setText(itemView.getResources().getString(R.string.from_the_start_course, item.getDistanceTime()));
            lecturesPeopleNum.setText(itemView.getResources().getString(R.string.lectures_sign_up_people, formatPeople(item.getSubscribeCount())));
            // Status 0 shows the selected button with the sign-up text, and 1 shows the unselected
            // button with the already-signed-up text. Any other value leaves the button's
            // selection and text as the previous bind of this recycled view left them.
            if (item.getApplyStatus() == 0){
                lecturesSignUp.setSelected(true);
                lecturesSignUp.setText(R.string.lectures_sign_up);
            }else if (item.getApplyStatus() == 1){
                lecturesSignUp.setSelected(false);
                lecturesSignUp.setText(R.string.lectures_already_sign_up);
            }
        }
    }

    /**
     * Exposes the sign-up button outside the package, since the field itself is only
     * package-visible.
     */
    public TextView getSignUpView(){
        return lecturesSignUp;
    }
}
