/*
 * Links VideoPlayFeedbackDialog's @BindView fields to views in its layout and clears them again.
 * The one-argument constructor searches the dialog window's decor view, so setContentView must
 * have run first. A missing id or a view of the wrong type makes the lookup throw, naming the
 * field. unbind sets every field to null and fails if called twice.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoPlayFeedbackDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private VideoPlayFeedbackDialog target;

  @UiThread
  public VideoPlayFeedbackDialog_ViewBinding(VideoPlayFeedbackDialog target) {
    // The decor view is the search root, so the whole inflated layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayFeedbackDialog_ViewBinding(VideoPlayFeedbackDialog target, View source) {
    this.target = target;

    // Fields are assigned directly on the target, so the dialog must not declare them private.
    target.viewFeedBackCancel = Utils.findRequiredViewAsType(source, R.id.view_feed_back_cancel, "field 'viewFeedBackCancel'", ImageView.class);
    target.viewFeedBackVideoNoOpen = Utils.findRequiredViewAsType(source, R.id.view_feed_back_video_no_open, "field 'viewFeedBackVideoNoOpen'", RadioButton.class);
    target.viewFeedBackVideoUnSynchronous = Utils.findRequiredViewAsType(source, R.id.view_feed_back_video_un_synchronous, "field 'viewFeedBackVideoUnSynchronous'", RadioButton.class);
    target.viewFeedBackVieoCaton = Utils.findRequiredViewAsType(source, R.id.view_feed_back_vieo_caton, "field 'viewFeedBackVieoCaton'", RadioButton.class);
    target.viewFeedBackFastBack = Utils.findRequiredViewAsType(source, R.id.view_feed_back_fast_back, "field 'viewFeedBackFastBack'", RadioButton.class);
    target.viewFeedBackOther = Utils.findRequiredViewAsType(source, R.id.view_feed_back_other, "field 'viewFeedBackOther'", RadioButton.class);
    // The RadioGroup is bound separately from its buttons, and the dialog listens on the group
    // rather than on each button.
    target.viewFeedProblemChooseBtn = Utils.findRequiredViewAsType(source, R.id.view_feed_problem_choose_btn, "field 'viewFeedProblemChooseBtn'", RadioGroup.class);
    target.viewFeedBackContent = Utils.findRequiredViewAsType(source, R.id.view_feed_back_content, "field 'viewFeedBackContent'", EditText.class);
    target.viewFeedBackSubmitBtn = Utils.findRequiredViewAsType(source, R.id.view_feed_back_submit_btn, "field 'viewFeedBackSubmitBtn'", Button.class);
    target.viewEditTextNum = Utils.findRequiredViewAsType(source, R.id.view_feed_back_edittext_num, "field 'viewEditTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFeedbackDialog target = this.target;
    // A second call to unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's listeners and text watcher must not run, because they would
    // dereference null fields.
    target.viewFeedBackCancel = null;
    target.viewFeedBackVideoNoOpen = null;
    target.viewFeedBackVideoUnSynchronous = null;
    target.viewFeedBackVieoCaton = null;
    target.viewFeedBackFastBack = null;
    target.viewFeedBackOther = null;
    target.viewFeedProblemChooseBtn = null;
    target.viewFeedBackContent = null;
    target.viewFeedBackSubmitBtn = null;
    target.viewEditTextNum = null;
  }
}
