/*
 * Wires up LoginVerifyCodeActivity's views. The constructor looks up the three required views by
 * id, stores them in the activity's fields and gives the login button a debouncing click listener
 * that calls onViewClicked. unbind undoes all of this and may run only once.
 */
package com.zalvarix.comes.ui.login.codeway;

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

  private View loginBtnView;

  @UiThread
  public LoginVerifyCodeActivity_ViewBinding(LoginVerifyCodeActivity target) {
    // The one-argument form searches the whole window from its decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyCodeActivity_ViewBinding(final LoginVerifyCodeActivity target, View source) {
    this.target = target;

    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumView'", TextView.class);
    target.leftTimeView = Utils.findRequiredViewAsType(source, R.id.left_time_num, "field 'leftTimeView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'inputView'", VerificationCodeInput.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    // Kept here so unbind can remove the listener after target has been cleared.
    loginBtnView = view;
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
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumView = null;
    target.leftTimeView = null;
    target.inputView = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
