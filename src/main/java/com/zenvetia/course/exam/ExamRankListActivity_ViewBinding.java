/*
 * ButterKnife binding for ExamRankListActivity: it finds the RecyclerView by id under the given
 * root and assigns it to rvRank, and unbind clears that field again.
 */
package com.zenvetia.course.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamRankListActivity_ViewBinding implements Unbinder {
  private ExamRankListActivity target;

  @UiThread
  public ExamRankListActivity_ViewBinding(ExamRankListActivity target) {
    // Uses the window's decor view as the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRankListActivity_ViewBinding(ExamRankListActivity target, View source) {
    this.target = target;

    target.rvRank = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_rv_rank, "field 'rvRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRankListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRank = null;
  }
}
