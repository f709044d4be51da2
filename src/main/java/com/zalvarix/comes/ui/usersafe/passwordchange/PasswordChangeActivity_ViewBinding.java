/*
 * Wires PasswordChangeActivity to its layout. The constructor finds each view by id under the
 * given root, stores the three EditText and three ImageView references on the activity, and
 * attaches a debouncing click listener to six views that all forward to onViewClicked. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind clears
 * the activity's fields and every listener, and it may run only once: a second call throws.
 */
package com.zalvarix.comes.ui.usersafe.passwordchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are already cleared.
   */
  private PasswordChangeActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners; back, finish and
   * forgot-password have no field on the activity.
   */
  private View view7f080116;

  private View view7f080045;

  private View view7f080117;

  private View view7f080115;

  private View view7f0800fc;

  private View view7f080049;

  @UiThread
  public PasswordChangeActivity_ViewBinding(PasswordChangeActivity target) {
    // Searches the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.etPasswordHintOld = Utils.findRequiredViewAsType(source, R.id.et_password_hint_old, "field 'etPasswordHintOld'", EditText.class);
    target.etPasswordHintNew = Utils.findRequiredViewAsType(source, R.id.et_password_hint_new, "field 'etPasswordHintNew'", EditText.class);
    target.etPasswordHintSure = Utils.findRequiredViewAsType(source, R.id.et_password_hint_sure, "field 'etPasswordHintSure'", EditText.class);
    // Fetched as a plain View first, so the same instance is cast for the field and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_show_password_old, "field 'ivShowPasswordOld' and method 'onViewClicked'");
    target.ivShowPasswordOld = Utils.castView(view, R.id.iv_show_password_old, "field 'ivShowPasswordOld'", ImageView.class);
    view7f080116 = view;
    // Ignores a second click that arrives before the main thread has handled the first, so a quick
    // double tap on finish does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password_new, "field 'ivShowPasswordNew' and method 'onViewClicked'");
    target.ivShowPasswordNew = Utils.castView(view, R.id.iv_show_password_new, "field 'ivShowPasswordNew'", ImageView.class);
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password_sure, "field 'ivShowPasswordSure' and method 'onViewClicked'");
    target.ivShowPasswordSure = Utils.castView(view, R.id.iv_show_password_sure, "field 'ivShowPasswordSure'", ImageView.class);
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view7f080045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password_forget, "method 'onViewClicked'");
    view7f080049 = view;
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
    PasswordChangeActivity target = this.target;
    // Reading and then clearing target first makes a repeated call fail at once instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPasswordHintOld = null;
    target.etPasswordHintNew = null;
    target.etPasswordHintSure = null;
    target.ivShowPasswordOld = null;
    target.ivShowPasswordNew = null;
    target.ivShowPasswordSure = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
    view7f080045.setOnClickListener(null);
    view7f080045 = null;
    view7f080049.setOnClickListener(null);
    view7f080049 = null;
  }
}
