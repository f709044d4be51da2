/*
 * Connects the two views ExamRightFragment marks with BindView to its fields, and clears them
 * again. The constructor looks up rv_exam and view_no_data in the inflated layout;
 * findRequiredViewAsType throws if either is missing or of another type. unbind nulls both fields
 * and the stored target.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class ExamRightFragment_ViewBinding implements Unbinder {
  private ExamRightFragment target;

  @UiThread
  public ExamRightFragment_ViewBinding(ExamRightFragment target, View source) {
    this.target = target;

    target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", PostRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRightFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExam = null;
    target.viewNoData = null;
  }
}
