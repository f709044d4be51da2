/*
 * Finds the result list, the empty layout and its refresh button by id in the activity's window
 * and assigns them to the activity's fields. unbind sets them back to null and throws if called a
 * second time.
 */
package com.zenvetia.course.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    // The decor view is the window's top view, so views from the content layout set in onCreate
    // can be found from it; binding must therefore run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target, View source) {
    this.target = target;

    target.rvResult = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_rv_result, "field 'rvResult'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.activity_exam_result_btn_refresh, "field 'btnRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResult = null;
    target.llEmpty = null;
    target.btnRefresh = null;
  }
}
