/*
 * Binder for CourseShareDialog's @BindView fields: the constructor looks up each view id in the
 * given root and writes the typed view into the dialog's package-visible field, and unbind clears
 * them all. Each instance binds one dialog and may be unbound once.
 */
package com.zenvetia.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;

public class CourseShareDialog_ViewBinding implements Unbinder {
  private CourseShareDialog target;

  @UiThread
  public CourseShareDialog_ViewBinding(CourseShareDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseShareDialog_ViewBinding(CourseShareDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivWxTimeline = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_wxtimeline, "field 'ivWxTimeline'", ImageView.class);
    target.dialogShareLayoutItems = Utils.findRequiredViewAsType(source, R.id.dialog_share_layout_items, "field 'dialogShareLayoutItems'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.dialog_share_tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_group, "field 'ivGroup'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.dialog_share_tv_group, "field 'tvGroup'", TextView.class);
    target.llWxTimeLine = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_wxtimeline, "field 'llWxTimeLine'", LinearLayout.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_wechat, "field 'llWeChat'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_group, "field 'llGroup'", LinearLayout.class);
    target.llBbs = Utils.findRequiredViewAsType(source, R.id.dialog_share_ll_bbs, "field 'llBbs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseShareDialog target = this.target;
    // A second unbind throws rather than doing nothing; clearing target first marks this binder as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views; any dialog method using them
    // afterwards gets null.
    target.ivWechat = null;
    target.ivWxTimeline = null;
    target.dialogShareLayoutItems = null;
    target.tvCancel = null;
    target.ivIcon = null;
    target.ivGroup = null;
    target.tvGroup = null;
    target.llWxTimeLine = null;
    target.llWeChat = null;
    target.llGroup = null;
    target.llBbs = null;
  }
}
