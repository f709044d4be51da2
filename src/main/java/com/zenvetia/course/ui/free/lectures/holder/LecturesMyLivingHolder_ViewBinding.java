/*
 * Looks up the name TextView and the RelativeLayout by id and stores them on a
 * LecturesMyLivingHolder. Unbind nulls both fields and the target.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class LecturesMyLivingHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The first unbind clears it, so a later call throws.
   */
  private LecturesMyLivingHolder target;

  @UiThread
  public LecturesMyLivingHolder_ViewBinding(LecturesMyLivingHolder target, View source) {
    this.target = target;

    target.lecturesMyLivingName = Utils.findRequiredViewAsType(source, R.id.lectures_my_living_name, "field 'lecturesMyLivingName'", TextView.class);
    // Each lookup fails if the id is missing or the view is not of the stated type, and names the
    // field in the message.
    target.lecturesMyLivingRlyt = Utils.findRequiredViewAsType(source, R.id.lectures_my_living_rlyt, "field 'lecturesMyLivingRlyt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesMyLivingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeated unbind hits the guard above.
    this.target = null;

    target.lecturesMyLivingName = null;
    target.lecturesMyLivingRlyt = null;
  }
}
