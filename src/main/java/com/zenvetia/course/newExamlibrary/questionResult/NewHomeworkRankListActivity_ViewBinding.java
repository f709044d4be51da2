/*
 * Looks up the rank list RecyclerView and the no-data layout by id and stores them into
 * NewHomeworkRankListActivity's fields. unbind clears them again. No click listeners are attached
 * here.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class NewHomeworkRankListActivity_ViewBinding implements Unbinder {
  private NewHomeworkRankListActivity target;

  @UiThread
  public NewHomeworkRankListActivity_ViewBinding(NewHomeworkRankListActivity target) {
    // For an activity the decor view is the search root, covering all content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeworkRankListActivity_ViewBinding(NewHomeworkRankListActivity target, View source) {
    this.target = target;

    target.activityExamRanklistRvRank = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_rv_rank, "field 'activityExamRanklistRvRank'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'noDataLayout'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeworkRankListActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityExamRanklistRvRank = null;
    target.noDataLayout = null;
  }
}
