/*
 * Fills CoursePageFragment's three @BindView fields from the inflated view and nulls them again on
 * unbind. ButterKnife.bind in onCreateView produces this object and onDestroyView calls unbind.
 */
package com.zalvarix.comes.ui.courses.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;

public class CoursePageFragment_ViewBinding implements Unbinder {
  private CoursePageFragment target;

  @UiThread
  public CoursePageFragment_ViewBinding(CoursePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // the fragment never holds a null binding after creation.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.courses_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.viewExamPlanBtn = Utils.findRequiredViewAsType(source, R.id.view_exam_plan_btn, "field 'viewExamPlanBtn'", TextView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePageFragment target = this.target;
    // A second unbind throws instead of passing silently, so a repeated onDestroyView would
    // surface as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes the state check above detect any later unbind call.
    this.target = null;

    target.mRecyclerView = null;
    target.viewExamPlanBtn = null;
    target.mPullRefreshLayout = null;
  }
}
