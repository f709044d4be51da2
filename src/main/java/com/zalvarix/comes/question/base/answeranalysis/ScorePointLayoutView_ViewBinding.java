/*
 * Binds ScorePointLayoutView's two TextView fields by view id and clears them again on unbind.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class ScorePointLayoutView_ViewBinding implements Unbinder {
  private ScorePointLayoutView target;

  @UiThread
  public ScorePointLayoutView_ViewBinding(ScorePointLayoutView target) {
    // With one argument, the target view itself is the tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public ScorePointLayoutView_ViewBinding(ScorePointLayoutView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or holds another view type, and the
    // description string names the field in that error.
    target.tvScorePoint = Utils.findRequiredViewAsType(source, R.id.tv_score_point, "field 'tvScorePoint'", TextView.class);
    target.tvScoreGot = Utils.findRequiredViewAsType(source, R.id.tv_score_got, "field 'tvScoreGot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorePointLayoutView target = this.target;
    // Unbinding twice throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScorePoint = null;
    target.tvScoreGot = null;
  }
}
