/*
 * Connects AIPracticeResultActivity's annotated fields and its click method to views in the
 * layout, and disconnects them on unbind. The one-argument constructor searches the activity's
 * decor view. Every lookup is required, so a layout that lacks one of these ids fails at
 * construction instead of leaving a null field. The two button views are kept only so unbind can
 * remove their listeners, and a second unbind throws.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class AIPracticeResultActivity_ViewBinding implements Unbinder {
  private AIPracticeResultActivity target;

  /**
   * The analysis button, kept so unbind can clear its listener.
   */
  private View view2131493245;

  /**
   * The continue button, kept for the same reason.
   */
  private View view2131493251;

  @UiThread
  public AIPracticeResultActivity_ViewBinding(AIPracticeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIPracticeResultActivity_ViewBinding(final AIPracticeResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.score1 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball1, "field 'score1'", ImageView.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball2, "field 'score2'", ImageView.class);
    target.score3 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball3, "field 'score3'", ImageView.class);
    target.score4 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball4, "field 'score4'", ImageView.class);
    target.score5 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball5, "field 'score5'", ImageView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.ai_result_score, "field 'textScore'", TextView.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.ai_result_tips, "field 'textTips'", TextView.class);
    target.ivSequenceGuide = Utils.findRequiredViewAsType(source, R.id.iv_sequence_guide, "field 'ivSequenceGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ai_result_analysis, "method 'onClick'");
    view2131493245 = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives while a previous one is
    // still pending, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons route to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ai_result_continue, "method 'onClick'");
    view2131493251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIPracticeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind reaches the exception above.
    this.target = null;

    target.score1 = null;
    target.score2 = null;
    target.score3 = null;
    target.score4 = null;
    target.score5 = null;
    target.textScore = null;
    target.textTips = null;
    target.ivSequenceGuide = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493251.setOnClickListener(null);
    view2131493251 = null;
  }
}
