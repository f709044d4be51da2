/*
 * Fills and later clears the three view fields of VideoMoreDialog. The single-argument constructor
 * reads from the dialog window's decor view, so setContentView must have run first.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoMoreDialog_ViewBinding implements Unbinder {
  private VideoMoreDialog target;

  @UiThread
  public VideoMoreDialog_ViewBinding(VideoMoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMoreDialog_ViewBinding(VideoMoreDialog target, View source) {
    this.target = target;

    // Throws with the quoted field name if a view is absent or has the wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvChangeLine = Utils.findRequiredViewAsType(source, R.id.tv_change_line, "field 'tvChangeLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMoreDialog target = this.target;
    // Unbinding a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvFeedback = null;
    target.tvChangeLine = null;
  }
}
