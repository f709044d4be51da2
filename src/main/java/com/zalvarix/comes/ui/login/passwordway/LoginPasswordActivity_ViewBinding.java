/*
 * Connects LoginPasswordActivity's annotated fields to views in its layout and routes clicks on
 * four views to its onViewClicked. The constructor looks up each view by id, assigns the fields on
 * the activity, and keeps its own references to the click targets. unbind reverses all of this,
 * and a second call throws.
 */
package com.zalvarix.comes.ui.login.passwordway;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.PhoneEditText;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  private View ivShowPasswordView;

  private View loginBtnView;

  private View btnChangeWayView;

  private View changeTelBtnView;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'phoneEditText'", PhoneEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    // The show-password icon is both a field and a click target, so it is found as a plain View,
    // kept for its listener, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_is_show_password, "field 'ivShowPassword' and method 'onViewClicked'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_is_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    // All four listeners forward to the same onViewClicked, which switches on the view id. The
    // debouncing listener ignores further clicks until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_way, "method 'onViewClicked'");
    btnChangeWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tel_btn, "method 'onViewClicked'");
    changeTelBtnView = view;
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
    LoginPasswordActivity target = this.target;
    // target doubles as the once-only flag: it is nulled just below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.passwordEditText = null;
    target.ivShowPassword = null;

    // Each anonymous listener refers to the activity, so removing them breaks that link from the
    // views.
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    btnChangeWayView.setOnClickListener(null);
    btnChangeWayView = null;
    changeTelBtnView.setOnClickListener(null);
    changeTelBtnView = null;
  }
}
