/*
 * Binds the activity's three tab containers, count labels and red markers by id and clears them on
 * unbind.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    // The one-argument form uses the window's decor view, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvChapterCount = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tvChapterCount'", TextView.class);
    // The marker fields are plain View, so findRequiredView is used without a type check.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left_red, "field 'viewLeft'");
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvExamCount = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'tvExamCount'", TextView.class);
    target.viewRight = Utils.findRequiredView(source, R.id.view_right_red, "field 'viewRight'");
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'rlThird'", RelativeLayout.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    target.viewThird = Utils.findRequiredView(source, R.id.view_third_red, "field 'viewThird'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine bound fields are nulled so the activity no longer holds its views through them.
    target.rlLeft = null;
    target.tvChapterCount = null;
    target.viewLeft = null;
    target.rlRight = null;
    target.tvExamCount = null;
    target.viewRight = null;
    target.rlThird = null;
    target.tvThirdCount = null;
    target.viewThird = null;
  }
}
