/*
 * Binds BaseSelectDialog's option container and cancel button from the dialog's decor view and
 * forwards cancel taps to onViewClicked through a debouncing listener. unbind clears both fields
 * and the listener and throws if called twice. Option rows are added by the dialog itself and are
 * not bound here.
 */
package com.zenvetia.core.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class BaseSelectDialog_ViewBinding implements Unbinder {
  private BaseSelectDialog target;

  private View cancelView;

  @UiThread
  public BaseSelectDialog_ViewBinding(BaseSelectDialog target) {
    // Views are found in the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectDialog_ViewBinding(final BaseSelectDialog target, View source) {
    this.target = target;

    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llButtons = null;
    target.tvCancel = null;

    // Detaching the listener keeps a later tap from reaching a dialog whose fields are null.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
