/*
 * Looks up the begin-time and name views by id and stores them on a LecturesMyGoingHolder. Unbind
 * clears both fields and the target, so any further unbind throws.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class LecturesMyGoingHolder_ViewBinding implements Unbinder {
  private LecturesMyGoingHolder target;

  @UiThread
  public LecturesMyGoingHolder_ViewBinding(LecturesMyGoingHolder target, View source) {
    this.target = target;

    // Each id must be present and be a TextView, or the lookup fails and names the field.
    target.lecturesBeginTime = Utils.findRequiredViewAsType(source, R.id.lectures_begin_time, "field 'lecturesBeginTime'", TextView.class);
    target.lecturesCourseName = Utils.findRequiredViewAsType(source, R.id.lectures_course_name, "field 'lecturesCourseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesMyGoingHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lecturesBeginTime = null;
    target.lecturesCourseName = null;
  }
}
