/*
 * Fills the dialog's OK-button field by looking up its id in a view tree, and clears that field
 * again on unbind. The one-argument constructor searches the dialog window's decor view, so it
 * must run after the content view is set.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class OnliveVideoSingleDialog_ViewBinding implements Unbinder {
  private OnliveVideoSingleDialog target;

  @UiThread
  public OnliveVideoSingleDialog_ViewBinding(OnliveVideoSingleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnliveVideoSingleDialog_ViewBinding(OnliveVideoSingleDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView.
    target.activityForOnliveVideoOk = Utils.findRequiredViewAsType(source, R.id.activity_for_onlive_video_ok, "field 'activityForOnliveVideoOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnliveVideoSingleDialog target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityForOnliveVideoOk = null;
  }
}
