/*
 * Binds UpdateActivity's views and click handling. The constructor looks up required views in the
 * given root, assigns the activity's fields, and routes clicks on the check and back views to
 * onViewClicked; unbind reverses all of it. Lookups fail fast when a view with the expected id or
 * type is missing from the layout.
 */
package com.zalvarix.comes.ui.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View checkUpdateView;

  private View imBackView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = Utils.castView(view, R.id.check_update, "field 'checkUpdate'", SuTextView.class);
    checkUpdateView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // start two checks.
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
    UpdateActivity target = this.target;
    // A second unbind call throws instead of doing nothing; clearing target on the next line is
    // what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.checkUpdate = null;

    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
