/*
 * Looks up the dialog's image and text views by id and assigns them to its fields; unbind clears
 * them again.
 */
package com.zenvetia.core.ui.customView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class ZenvetiaLoadingDialog_ViewBinding implements Unbinder {
  private ZenvetiaLoadingDialog target;

  @UiThread
  public ZenvetiaLoadingDialog_ViewBinding(ZenvetiaLoadingDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZenvetiaLoadingDialog_ViewBinding(ZenvetiaLoadingDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.dialog_loading_iv_loading, "field 'ivLoading'", ImageView.class);
    target.dialogLoadingTvLoading = Utils.findRequiredViewAsType(source, R.id.dialog_loading_tv_loading, "field 'dialogLoadingTvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZenvetiaLoadingDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.dialogLoadingTvLoading = null;
  }
}
