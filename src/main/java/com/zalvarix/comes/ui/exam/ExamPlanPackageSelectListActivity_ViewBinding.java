/*
 * Binds ExamPlanPackageSelectListActivity's views. It finds the required RecyclerView in the given
 * root, failing if it is absent, and sends back-button taps to onViewClicked through a debouncing
 * listener. unbind clears the field and the listener, and a second call throws.
 */
package com.zalvarix.comes.ui.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class ExamPlanPackageSelectListActivity_ViewBinding implements Unbinder {
  private ExamPlanPackageSelectListActivity target;

  private View view2131230972;

  @UiThread
  public ExamPlanPackageSelectListActivity_ViewBinding(ExamPlanPackageSelectListActivity target) {
    // Searches the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPlanPackageSelectListActivity_ViewBinding(final ExamPlanPackageSelectListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view2131230972 = view;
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
    ExamPlanPackageSelectListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
