/*
 * Wires GetVerifyCodeActivity's views by id, failing if any is missing, and routes submit taps to
 * onViewClicked; unbind clears the fields and the listener so the activity is no longer
 * referenced.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword.code;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.VerificationCodeInput;

public class GetVerifyCodeActivity_ViewBinding implements Unbinder {
  private GetVerifyCodeActivity target;

  private View btnSubmitView;

  @UiThread
  public GetVerifyCodeActivity_ViewBinding(GetVerifyCodeActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetVerifyCodeActivity_ViewBinding(final GetVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumView'", TextView.class);
    target.leftTimeView = Utils.findRequiredViewAsType(source, R.id.left_time_num, "field 'leftTimeView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'inputView'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVerifyCodeActivity target = this.target;
    // A second unbind call throws, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumView = null;
    target.leftTimeView = null;
    target.inputView = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
