/*
 * Binds the four header views to NewExamResultHeaderView's fields by id and clears them on unbind.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewExamResultHeaderView_ViewBinding implements Unbinder {
  private NewExamResultHeaderView target;

  @UiThread
  public NewExamResultHeaderView_ViewBinding(NewExamResultHeaderView target) {
    // With one argument the view itself is the source, so the ids must be found among its own
    // children.
    this(target, target);
  }

  @UiThread
  public NewExamResultHeaderView_ViewBinding(NewExamResultHeaderView target, View source) {
    this.target = target;

    // Throws, naming the field, if source lacks the id or the view has another type; the header's
    // constructor catches this and turns hasLoading off.
    target.newExamResultTotalScore = Utils.findRequiredViewAsType(source, R.id.new_exam_result_total_score, "field 'newExamResultTotalScore'", TextView.class);
    target.ivSequenceGuide = Utils.findRequiredViewAsType(source, R.id.iv_sequence_guide, "field 'ivSequenceGuide'", ImageView.class);
    target.tvAccurcy = Utils.findRequiredViewAsType(source, R.id.tv_accurcy, "field 'tvAccurcy'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExamResultHeaderView target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newExamResultTotalScore = null;
    target.ivSequenceGuide = null;
    target.tvAccurcy = null;
    target.tvUsedTime = null;
  }
}
