/*
 * Fills the controller's five view fields by looking up each id in a source view, and sets them
 * back to null in unbind. The one-argument constructor uses the controller itself as the source
 * view.
 */
package com.zalvarix.coming.core.lib.video.ijk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.coming.core.lib.R;

public class CoursePlayerController_ViewBinding implements Unbinder {
  private CoursePlayerController target;

  @UiThread
  public CoursePlayerController_ViewBinding(CoursePlayerController target) {
    this(target, target);
  }

  @UiThread
  public CoursePlayerController_ViewBinding(CoursePlayerController target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type makes binding fail.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.mPlayBtnArea = Utils.findRequiredView(source, R.id.play_btn_area, "field 'mPlayBtnArea'");
    target.mTimeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'mTimeHint'", TextView.class);
    target.mVideoBg = Utils.findRequiredViewAsType(source, R.id.video_controller_bg, "field 'mVideoBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerController target = this.target;
    // Clearing the target before the fields makes a second unbind throw instead of nulling them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.ivPlay = null;
    target.mPlayBtnArea = null;
    target.mTimeHint = null;
    target.mVideoBg = null;
  }
}
