/*
 * Binds the three rank-name TextViews of a NewHomeworkRankListHeaderView by id and clears them
 * again on unbind.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewHomeworkRankListHeaderView_ViewBinding implements Unbinder {
  private NewHomeworkRankListHeaderView target;

  @UiThread
  public NewHomeworkRankListHeaderView_ViewBinding(NewHomeworkRankListHeaderView target) {
    // The one-argument form searches the target view itself for the ids.
    this(target, target);
  }

  @UiThread
  public NewHomeworkRankListHeaderView_ViewBinding(NewHomeworkRankListHeaderView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is not a TextView, so the
    // header layout must contain all three ids.
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_tv_sec, "field 'tvSec'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_tv_first, "field 'tvFirst'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.activity_exam_ranklist_tv_third, "field 'tvThird'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeworkRankListHeaderView target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSec = null;
    target.tvFirst = null;
    target.tvThird = null;
  }
}
