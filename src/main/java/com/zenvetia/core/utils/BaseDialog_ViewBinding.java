/*
 * Connects BaseDialog's @BindView fields and its click handler to the views of its layout;
 * ButterKnife.bind(dialog) finds this class by its name. The constructor looks up each required
 * view by id, failing when one is absent or of the wrong type, and routes both button clicks into
 * onViewClicked through debouncing listeners. unbind undoes all of it, once.
 */
package com.zenvetia.core.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class BaseDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private BaseDialog target;

  /**
   * Kept so unbind can detach the click listeners after the dialog's own fields are cleared.
   */
  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target) {
    // Searches the dialog window's decor view, which holds the layout's views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDialog_ViewBinding(final BaseDialog target, View source) {
    this.target = target;

    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.base_left_btn, "field 'baseLeftBtn' and method 'onViewClicked'");
    target.baseLeftBtn = Utils.castView(view, R.id.base_left_btn, "field 'baseLeftBtn'", TextView.class);
    leftBtnView = view;
    // Both buttons call the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseMidLine = Utils.findRequiredView(source, R.id.base_mid_line, "field 'baseMidLine'");
    view = Utils.findRequiredView(source, R.id.base_right_btn, "field 'baseRightBtn' and method 'onViewClicked'");
    target.baseRightBtn = Utils.castView(view, R.id.base_right_btn, "field 'baseRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseSecTitle = Utils.findRequiredViewAsType(source, R.id.base_sec_title, "field 'baseSecTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.baseContent = null;
    target.baseLeftBtn = null;
    target.baseMidLine = null;
    target.baseRightBtn = null;
    target.baseSecTitle = null;

    // Removing the listeners stops taps from reaching a dialog whose view fields are now null.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
