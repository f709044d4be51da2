/*
 * Connects LoginVerifyCodeActivity to its layout. The constructor looks up three views and the
 * login button by resource id and stores the views in the activity's fields. It also routes button
 * clicks through a debouncing listener to onViewClicked. unbind reverses this and may run only
 * once.
 */
package com.zalvarix.comes.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.VerificationCodeInput;

public class LoginVerifyCodeActivity_ViewBinding implements Unbinder {
  private LoginVerifyCodeActivity target;

  private View loginButtonView;

  /**
   * The single-argument form searches the whole window decor, so the activity's content view must
   * already be set.
   */
  @UiThread
  public LoginVerifyCodeActivity_ViewBinding(LoginVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyCodeActivity_ViewBinding(final LoginVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the id is missing or the view has a different type, and
    // the string names the field in that error.
    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumView'", TextView.class);
    target.leftTimeView = Utils.findRequiredViewAsType(source, R.id.left_time_num, "field 'leftTimeView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'inputView'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginButtonView = view;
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
    LoginVerifyCodeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumView = null;
    target.leftTimeView = null;
    target.inputView = null;

    // Clearing the listener stops the button from holding the activity through the click callback.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
