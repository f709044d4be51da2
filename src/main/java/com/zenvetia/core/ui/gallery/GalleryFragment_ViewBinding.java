/*
 * Binds the gallery fragment's image view and its two buttons to the fragment's fields from the
 * given root view, and unbind clears those fields again.
 */
package com.zenvetia.core.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is absent or the view is not of the given
    // type, and the quoted field name goes into that message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_gallery_imageview, "field 'imageView'", PhotoDraweeView.class);
    target.btnOriginal = Utils.findRequiredViewAsType(source, R.id.fragment_gallery_button_original, "field 'btnOriginal'", Button.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.fragment_gallery_button_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.btnOriginal = null;
    target.btnRetry = null;
  }
}
