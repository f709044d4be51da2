/*
 * Looks up the fragment's two lists and empty view by id in the inflated layout and assigns them
 * to its fields. ButterKnife's findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind clears those fields again.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackageDetailExerciseFragment_ViewBinding implements Unbinder {
  private CoursePackageDetailExerciseFragment target;

  @UiThread
  public CoursePackageDetailExerciseFragment_ViewBinding(CoursePackageDetailExerciseFragment target,
      View source) {
    this.target = target;

    target.mLeftList = Utils.findRequiredViewAsType(source, R.id.leftList_exercise, "field 'mLeftList'", ListView.class);
    target.mRightList = Utils.findRequiredViewAsType(source, R.id.rightList_exercise, "field 'mRightList'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageDetailExerciseFragment target = this.target;
    // A second call to unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftList = null;
    target.mRightList = null;
    target.mEmptyView = null;
  }
}
