/*
 * Connects UserSafeActivity's fields to views in its layout and forwards clicks on the nickname
 * row and the back button to onViewClicked. The constructor must run after the layout is set,
 * because every lookup is required and throws when the id is absent or has the wrong type. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.zalvarix.comes.ui.usersafe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class UserSafeActivity_ViewBinding implements Unbinder {
  private UserSafeActivity target;

  private View rlNickNameView;

  private View imBackView;

  @UiThread
  public UserSafeActivity_ViewBinding(UserSafeActivity target) {
    // With the decor view as root, the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSafeActivity_ViewBinding(final UserSafeActivity target, View source) {
    this.target = target;

    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // The password row gets no listener here; UserSafeActivity sets one in onResume.
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'changePassword'", RelativeLayout.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    // Kept as a plain View because only its visibility is changed.
    target.rp_password = Utils.findRequiredView(source, R.id.rp_password, "field 'rp_password'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
    rlNickNameView = view;
    // The debounced listener filters rapid repeat taps, so a double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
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
    UserSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind hits the check above.
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvNickName = null;
    target.changePassword = null;
    target.tvPassword = null;
    target.rp_password = null;

    // Listeners are removed so these views stop calling back into the released activity.
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
