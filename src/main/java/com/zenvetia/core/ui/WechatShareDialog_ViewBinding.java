package com.zenvetia.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;

/**
 * ButterKnife binding for WechatShareDialog. Its constructor looks up each annotated id in a
 * source view, by default the window's decor view, and writes the matching view into the dialog's
 * field. unbind nulls the same fields and may be called once only.
 */
public class WechatShareDialog_ViewBinding implements Unbinder {
  private WechatShareDialog target;

  @UiThread
  public WechatShareDialog_ViewBinding(WechatShareDialog target) {
    // The decor view holds the views only after the dialog's content view is set, so the binding
    // has to be built after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatShareDialog_ViewBinding(WechatShareDialog target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view is not the declared type, and the
    // quoted field name identifies the failing binding.
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivWxTimeline = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_wxtimeline, "field 'ivWxTimeline'", ImageView.class);
    target.dialogShareLayoutItems = Utils.findRequiredViewAsType(source, R.id.dialog_share_layout_items, "field 'dialogShareLayoutItems'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.dialog_share_tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.dialog_share_iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatShareDialog target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechat = null;
    target.ivWxTimeline = null;
    target.dialogShareLayoutItems = null;
    target.tvCancel = null;
    target.ivIcon = null;
  }
}
