/*
 * ButterKnife binding for ZenvetiaNoNetworkLayout. Its constructor finds each required view by id
 * under a source view and assigns it to the layout's field, and unbind clears them once. The
 * one-argument form searches the layout itself, so the inflated child must already have been
 * added.
 */
package com.zenvetia.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class ZenvetiaNoNetworkLayout_ViewBinding implements Unbinder {
  private ZenvetiaNoNetworkLayout target;

  @UiThread
  public ZenvetiaNoNetworkLayout_ViewBinding(ZenvetiaNoNetworkLayout target) {
    // The layout serves as both target and lookup root.
    this(target, target);
  }

  @UiThread
  public ZenvetiaNoNetworkLayout_ViewBinding(ZenvetiaNoNetworkLayout target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted field
    // name identifies which binding failed.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_no_network_picture, "field 'ivPicture'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_no_network_tips, "field 'tvTips'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_no_network_refresh, "field 'btnRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZenvetiaNoNetworkLayout target = this.target;
    // Prevents a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivPicture = null;
    target.tvTips = null;
    target.btnRefresh = null;
  }
}
