/*
 * Binds ChooseLocationActivity's views. The constructors find the RecyclerView and the
 * QuickIndexView by id in the given root, which defaults to the window's decor view, and assign
 * them to the activity's fields. A missing view or one of the wrong type makes the lookup throw.
 * unbind nulls those fields and the target, and a second call throws IllegalStateException.
 */
package com.zalvarix.comes.ui.location.choose;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.QuickIndexView;

public class ChooseLocationActivity_ViewBinding implements Unbinder {
  private ChooseLocationActivity target;

  @UiThread
  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'recyclerView'", RecyclerView.class);
    target.quickIndexView = Utils.findRequiredViewAsType(source, R.id.quickIndexView, "field 'quickIndexView'", QuickIndexView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.quickIndexView = null;
  }
}
