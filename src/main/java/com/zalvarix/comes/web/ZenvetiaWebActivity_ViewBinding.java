/*
 * Binds the web activity's WebView and ProgressBar fields to views found in its layout, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.zalvarix.comes.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class ZenvetiaWebActivity_ViewBinding implements Unbinder {
  private ZenvetiaWebActivity target;

  @UiThread
  public ZenvetiaWebActivity_ViewBinding(ZenvetiaWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZenvetiaWebActivity_ViewBinding(ZenvetiaWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_web_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_web_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZenvetiaWebActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
