/*
 * Connects VideoMakeMissdlessonDialog's view fields to their views in a layout and releases them
 * again. The one-argument constructor searches the dialog window's decor view, so the content view
 * must already be set. The two-argument form searches any root it is given. Each lookup is by
 * resource id and must find a view, and unbind clears the fields once.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoMakeMissdlessonDialog_ViewBinding implements Unbinder {
  private VideoMakeMissdlessonDialog target;

  @UiThread
  public VideoMakeMissdlessonDialog_ViewBinding(VideoMakeMissdlessonDialog target) {
    // getDecorView covers the whole window, so views added through setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMakeMissdlessonDialog_ViewBinding(VideoMakeMissdlessonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of the
    // wrong type.
    target.itemVideoPointLearingHightMarksTitle = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_hight_marks_title, "field 'itemVideoPointLearingHightMarksTitle'", TextView.class);
    target.itemVideoPointLearingHightMarksModeLayout = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_hight_marks_mode_layout, "field 'itemVideoPointLearingHightMarksModeLayout'", RelativeLayout.class);
    target.itemVideoPointLearingMakeUpAMissedTitle = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_make_up_a_missed_title, "field 'itemVideoPointLearingMakeUpAMissedTitle'", TextView.class);
    target.itemVideoPointLearingMakeUpAMissedModeLayout = Utils.findRequiredViewAsType(source, R.id.item_video_point_learing_make_up_a_missed_mode_layout, "field 'itemVideoPointLearingMakeUpAMissedModeLayout'", RelativeLayout.class);
    // The cancel control is bound as a plain View, so a view of any type with that id works.
    target.cancelBtn = Utils.findRequiredView(source, R.id.item_video_point_learing_make_up_a_missed_mode_cancel, "field 'cancelBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMakeMissdlessonDialog target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views; the dialog must not use them
    // after unbinding.
    target.itemVideoPointLearingHightMarksTitle = null;
    target.itemVideoPointLearingHightMarksModeLayout = null;
    target.itemVideoPointLearingMakeUpAMissedTitle = null;
    target.itemVideoPointLearingMakeUpAMissedModeLayout = null;
    target.cancelBtn = null;
  }
}
