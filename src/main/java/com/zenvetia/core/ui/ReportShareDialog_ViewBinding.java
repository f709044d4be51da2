/*
 * ButterKnife binding for ReportShareDialog. The constructor looks up each annotated view id in a
 * source view, which by default is the dialog window's decor view, and stores it in the matching
 * dialog field. unbind clears those fields and detaches the dialog, and it may run only once.
 */
package com.zenvetia.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;

public class ReportShareDialog_ViewBinding implements Unbinder {
  private ReportShareDialog target;

  @UiThread
  public ReportShareDialog_ViewBinding(ReportShareDialog target) {
    // Uses the decor view as the lookup root, so the dialog's content must already be set,
    // otherwise the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportShareDialog_ViewBinding(ReportShareDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has a different type, and the
    // quoted field name identifies which binding failed.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_close, "field 'ivClose'", ImageView.class);
    target.ivScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_screenshot, "field 'ivScreenshot'", SimpleDraweeView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_wechat, "field 'llWeChat'", LinearLayout.class);
    target.llWxTimeLine = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_wxtimeline, "field 'llWxTimeLine'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_save, "field 'llSave'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportShareDialog target = this.target;
    // Throws on a second unbind, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivScreenshot = null;
    target.llWeChat = null;
    target.llWxTimeLine = null;
    target.llSave = null;
  }
}
