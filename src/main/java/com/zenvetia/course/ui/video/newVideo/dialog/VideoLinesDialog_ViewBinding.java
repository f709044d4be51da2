/*
 * Looks up the views of a VideoLinesDialog, stores them in its package-visible fields, and clears
 * them again on unbind. The one-argument constructor searches the dialog window's decor view, so
 * the dialog's content must already be set when it runs. The two-argument form searches whatever
 * root view it is given. Each binding instance holds one target until unbind nulls it.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoLinesDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind call is detected.
   */
  private VideoLinesDialog target;

  @UiThread
  public VideoLinesDialog_ViewBinding(VideoLinesDialog target) {
    // getWindow() is called on the target, so the dialog must already have its window; the decor
    // view is then the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLinesDialog_ViewBinding(VideoLinesDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the quoted field, so every view listed here is required in the layout.
    target.llLine01 = Utils.findRequiredViewAsType(source, R.id.ll_line_01, "field 'llLine01'", RelativeLayout.class);
    target.ivLine01 = Utils.findRequiredViewAsType(source, R.id.iv_line_01, "field 'ivLine01'", ImageView.class);
    target.tvLine01 = Utils.findRequiredViewAsType(source, R.id.tv_line_01, "field 'tvLine01'", TextView.class);
    target.llLine02 = Utils.findRequiredViewAsType(source, R.id.ll_line_02, "field 'llLine02'", RelativeLayout.class);
    target.ivLine02 = Utils.findRequiredViewAsType(source, R.id.iv_line_02, "field 'ivLine02'", ImageView.class);
    target.tvLine02 = Utils.findRequiredViewAsType(source, R.id.tv_line_02, "field 'tvLine02'", TextView.class);
    target.llLine03 = Utils.findRequiredViewAsType(source, R.id.ll_line_03, "field 'llLine03'", RelativeLayout.class);
    target.ivLine03 = Utils.findRequiredViewAsType(source, R.id.iv_line_03, "field 'ivLine03'", ImageView.class);
    target.tvLine03 = Utils.findRequiredViewAsType(source, R.id.tv_line_03, "field 'tvLine03'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'ivBack'", ImageView.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.iv_more_operation_changeline, "field 'ivMoreOperation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLinesDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLine01 = null;
    target.ivLine01 = null;
    target.tvLine01 = null;
    target.llLine02 = null;
    target.ivLine02 = null;
    target.tvLine02 = null;
    target.llLine03 = null;
    target.ivLine03 = null;
    target.tvLine03 = null;
    target.ivBack = null;
    target.ivMoreOperation = null;
  }
}
