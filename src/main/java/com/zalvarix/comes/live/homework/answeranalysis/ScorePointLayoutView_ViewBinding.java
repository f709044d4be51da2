/*
 * Butter Knife binding for ScorePointLayoutView that assigns its two TextView fields from a source
 * view. unbind clears those fields, and the binding can only be cleared once.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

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
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public ScorePointLayoutView_ViewBinding(ScorePointLayoutView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, naming the field
    // in the message.
    target.tvScorePoint = Utils.findRequiredViewAsType(source, R.id.tv_score_point, "field 'tvScorePoint'", TextView.class);
    target.tvScoreGot = Utils.findRequiredViewAsType(source, R.id.tv_score_got, "field 'tvScoreGot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorePointLayoutView target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScorePoint = null;
    target.tvScoreGot = null;
  }
}
