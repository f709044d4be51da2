/*
 * Binds the three top-three TextViews of the ranking header to their fields by id and clears them
 * in unbind; a second unbind throws because the target is set to null first.
 */
package com.zenvetia.course.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamRankListHeaderView_ViewBinding implements Unbinder {
  private ExamRankListHeaderView target;

  @UiThread
  public ExamRankListHeaderView_ViewBinding(ExamRankListHeaderView target) {
    // Uses the header view itself as the search root, so all three ids must be found among its
    // descendants.
    this(target, target);
  }

  @UiThread
  public ExamRankListHeaderView_ViewBinding(ExamRankListHeaderView target, View source) {
    this.target = target;

    target.tvSec = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_tv_sec, "field 'tvSec'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_tv_first, "field 'tvFirst'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_tv_third, "field 'tvThird'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRankListHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSec = null;
    target.tvFirst = null;
    target.tvThird = null;
  }
}
