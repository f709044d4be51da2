/*
 * Binds ExamPlanActivity's views. It looks up the subject RecyclerView and the empty-state layout
 * in the given root, failing if either is missing, and wires the back button to onClick through a
 * debouncing listener. unbind reverses this and may run only once.
 */
package com.zalvarix.comes.ui.exam;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class ExamPlanActivity_ViewBinding implements Unbinder {
  private ExamPlanActivity target;

  private View view2131230972;

  @UiThread
  public ExamPlanActivity_ViewBinding(ExamPlanActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPlanActivity_ViewBinding(final ExamPlanActivity target, View source) {
    this.target = target;

    View view;
    target.rvSubjectList = Utils.findRequiredViewAsType(source, R.id.rv_subject_list, "field 'rvSubjectList'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClick'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.rvSubjectList = null;
    target.llEmpty = null;

    // Clearing the listener drops the anonymous listener that holds a reference to the activity.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
