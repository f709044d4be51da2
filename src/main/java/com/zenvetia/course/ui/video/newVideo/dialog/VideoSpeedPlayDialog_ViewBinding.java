/*
 * Connects VideoSpeedPlayDialog's annotated view fields to views found by id, and clears them
 * again. The constructor resolves each id under a root view and casts it to the field's type.
 * unbind nulls every field and the stored target.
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

public class VideoSpeedPlayDialog_ViewBinding implements Unbinder {
  private VideoSpeedPlayDialog target;

  /**
   * Uses the dialog's window decor view as the root, so the content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public VideoSpeedPlayDialog_ViewBinding(VideoSpeedPlayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSpeedPlayDialog_ViewBinding(VideoSpeedPlayDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. The
    // string names the field in that error.
    target.ivLine01 = Utils.findRequiredViewAsType(source, R.id.iv_line_01, "field 'ivLine01'", ImageView.class);
    target.tvLine01 = Utils.findRequiredViewAsType(source, R.id.tv_line_01, "field 'tvLine01'", TextView.class);
    target.llLine01 = Utils.findRequiredViewAsType(source, R.id.ll_line_01, "field 'llLine01'", RelativeLayout.class);
    target.ivLine02 = Utils.findRequiredViewAsType(source, R.id.iv_line_02, "field 'ivLine02'", ImageView.class);
    target.tvLine02 = Utils.findRequiredViewAsType(source, R.id.tv_line_02, "field 'tvLine02'", TextView.class);
    target.llLine02 = Utils.findRequiredViewAsType(source, R.id.ll_line_02, "field 'llLine02'", RelativeLayout.class);
    target.ivLine03 = Utils.findRequiredViewAsType(source, R.id.iv_line_03, "field 'ivLine03'", ImageView.class);
    target.tvLine03 = Utils.findRequiredViewAsType(source, R.id.tv_line_03, "field 'tvLine03'", TextView.class);
    target.llLine03 = Utils.findRequiredViewAsType(source, R.id.ll_line_03, "field 'llLine03'", RelativeLayout.class);
    target.ivLine04 = Utils.findRequiredViewAsType(source, R.id.iv_line_04, "field 'ivLine04'", ImageView.class);
    target.tvLine04 = Utils.findRequiredViewAsType(source, R.id.tv_line_04, "field 'tvLine04'", TextView.class);
    target.llLine04 = Utils.findRequiredViewAsType(source, R.id.ll_line_04, "field 'llLine04'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'ivBack'", ImageView.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.iv_more_operation_speed, "field 'ivMoreOperation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSpeedPlayDialog target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the views, so the dialog can no longer
    // reach them.
    target.ivLine01 = null;
    target.tvLine01 = null;
    target.llLine01 = null;
    target.ivLine02 = null;
    target.tvLine02 = null;
    target.llLine02 = null;
    target.ivLine03 = null;
    target.tvLine03 = null;
    target.llLine03 = null;
    target.ivLine04 = null;
    target.tvLine04 = null;
    target.llLine04 = null;
    target.ivBack = null;
    target.ivMoreOperation = null;
  }
}
