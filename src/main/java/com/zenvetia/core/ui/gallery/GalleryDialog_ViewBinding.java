/*
 * Binds the dialog's two buttons from its inflated view and clears them again on unbind.
 */
package com.zenvetia.core.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class GalleryDialog_ViewBinding implements Unbinder {
  private GalleryDialog target;

  @UiThread
  public GalleryDialog_ViewBinding(GalleryDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or is not a Button.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.dialog_gallery_btn_save, "field 'btnSave'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.dialog_gallery_btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.btnCancel = null;
  }
}
