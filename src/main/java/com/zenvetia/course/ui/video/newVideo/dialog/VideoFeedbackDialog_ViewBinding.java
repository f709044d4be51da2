/*
 * Binds the dialog's seven annotated view fields by id, and unbind sets them back to null. Each
 * lookup fails at once if the id is absent or the view has another type, and the failure message
 * names the field.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoFeedbackDialog_ViewBinding implements Unbinder {
  private VideoFeedbackDialog target;

  @UiThread
  public VideoFeedbackDialog_ViewBinding(VideoFeedbackDialog target) {
    // Views are found under the window's decor view, so setContentView must run first, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFeedbackDialog_ViewBinding(VideoFeedbackDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRecyclerView'", RecyclerView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'ivBack'", ImageView.class);
    target.dialog_cancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialog_cancel'", TextView.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.iv_more_operation_feed, "field 'ivMoreOperation'", ImageView.class);
    target.tvHintFeedback = Utils.findRequiredViewAsType(source, R.id.tv_hint_feedback, "field 'tvHintFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFeedbackDialog target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etDetail = null;
    target.btnSubmit = null;
    target.ivBack = null;
    target.dialog_cancel = null;
    target.ivMoreOperation = null;
    target.tvHintFeedback = null;
  }
}
