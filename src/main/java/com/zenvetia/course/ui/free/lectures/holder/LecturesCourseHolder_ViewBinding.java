/*
 * Binds and releases LecturesCourseHolder's view fields by id. The constructor looks up each of
 * the eleven views in the source view and stores it on the holder, and unbind nulls them all
 * again. Unbind works only once, because the target reference is cleared on the first call.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;

public class LecturesCourseHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, which marks the bindings as
   * cleared.
   */
  private LecturesCourseHolder target;

  @UiThread
  public LecturesCourseHolder_ViewBinding(LecturesCourseHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the given type. If it is not, the lookup
    // throws and names the quoted field in the message.
    target.lecturesCourseImg = Utils.findRequiredViewAsType(source, R.id.lectures_course_img, "field 'lecturesCourseImg'", SimpleDraweeView.class);
    target.lecturesCourseName = Utils.findRequiredViewAsType(source, R.id.lectures_course_name, "field 'lecturesCourseName'", TextView.class);
    target.lecturesFromStart = Utils.findRequiredViewAsType(source, R.id.lectures_from_start, "field 'lecturesFromStart'", TextView.class);
    target.lecturesTimeImg = Utils.findRequiredViewAsType(source, R.id.lectures_time_img, "field 'lecturesTimeImg'", ImageView.class);
    target.lecturesInLiveImg = Utils.findRequiredViewAsType(source, R.id.lectures_in_live_img, "field 'lecturesInLiveImg'", ImageView.class);
    target.lecturesInLiveText = Utils.findRequiredViewAsType(source, R.id.lectures_in_live_text, "field 'lecturesInLiveText'", TextView.class);
    target.lecturesSignUp = Utils.findRequiredViewAsType(source, R.id.lectures_sign_up, "field 'lecturesSignUp'", Button.class);
    target.lecturesPeopleNum = Utils.findRequiredViewAsType(source, R.id.lectures_people_num, "field 'lecturesPeopleNum'", TextView.class);
    target.lecturesCourseLabelF = Utils.findRequiredViewAsType(source, R.id.lectures_course_label_f, "field 'lecturesCourseLabelF'", TextView.class);
    target.lecturesCourseLabelS = Utils.findRequiredViewAsType(source, R.id.lectures_course_label_s, "field 'lecturesCourseLabelS'", TextView.class);
    target.lecturesCourseLabelT = Utils.findRequiredViewAsType(source, R.id.lectures_course_label_t, "field 'lecturesCourseLabelT'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesCourseHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this object no longer references the holder.
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.lecturesCourseImg = null;
    target.lecturesCourseName = null;
    target.lecturesFromStart = null;
    target.lecturesTimeImg = null;
    target.lecturesInLiveImg = null;
    target.lecturesInLiveText = null;
    target.lecturesSignUp = null;
    target.lecturesPeopleNum = null;
    target.lecturesCourseLabelF = null;
    target.lecturesCourseLabelS = null;
    target.lecturesCourseLabelT = null;
  }
}
