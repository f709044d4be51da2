/*
 * Binds a BaseTwoBtnDialog's content text view and two button views by resource id, sends clicks
 * on either button to the dialog's onViewClicked, and clears those fields and listeners in unbind.
 * The one-argument constructor starts the view search at the dialog window's decor view, while the
 * two-argument one does the lookups; unbind may succeed only once per binding.
 */
package com.zenvetia.core.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.core.R;

public class BaseTwoBtnDialog_ViewBinding implements Unbinder {
  private BaseTwoBtnDialog target;

  private View baseLeftBtnView;

  private View baseRightBtnView;

  @UiThread
  public BaseTwoBtnDialog_ViewBinding(BaseTwoBtnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTwoBtnDialog_ViewBinding(final BaseTwoBtnDialog target, View source) {
    this.target = target;

    View view;
    target.baseContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.base_left_btn, "field 'baseLeftBtn' and method 'onViewClicked'");
    target.baseLeftBtn = butterknife.internal.Utils.castView(view, R.id.base_left_btn, "field 'baseLeftBtn'", TextView.class);
    baseLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, so the dialog can tell them apart only by the clicked
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.base_right_btn, "field 'baseRightBtn' and method 'onViewClicked'");
    target.baseRightBtn = butterknife.internal.Utils.castView(view, R.id.base_right_btn, "field 'baseRightBtn'", TextView.class);
    // The view is kept so unbind can remove its listener after the dialog field has been nulled.
    baseRightBtnView = view;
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
    BaseTwoBtnDialog target = this.target;
    // Setting target to null before any cleanup makes a second unbind throw instead of repeating
    // the work on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseContent = null;
    target.baseLeftBtn = null;
    target.baseRightBtn = null;

    baseLeftBtnView.setOnClickListener(null);
    baseLeftBtnView = null;
    baseRightBtnView.setOnClickListener(null);
    baseRightBtnView = null;
  }
}
