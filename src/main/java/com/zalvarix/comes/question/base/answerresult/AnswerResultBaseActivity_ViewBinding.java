/*
 * Connects AnswerResultBaseActivity to its layout through ButterKnife. The constructor finds each
 * annotated view by id, stores it in the activity's fields and attaches debounced click listeners
 * to the close, analysis and retest views, each of which calls the activity's onClick. unbind
 * reverses this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.zalvarix.comes.question.base.answerresult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class AnswerResultBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as released.
   */
  private AnswerResultBaseActivity target;

  /**
   * The three click views are kept so that unbind can remove the listeners attached to them.
   */
  private View imCloseView;

  private View btnAnalysisView;

  private View btnRetestView;

  @UiThread
  public AnswerResultBaseActivity_ViewBinding(AnswerResultBaseActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultBaseActivity_ViewBinding(final AnswerResultBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error message.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.tvScoreAll = Utils.findRequiredViewAsType(source, R.id.tv_score_all, "field 'tvScoreAll'", TextView.class);
    target.tvScoreGet = Utils.findRequiredViewAsType(source, R.id.tv_score_get, "field 'tvScoreGet'", TextView.class);
    target.tvScorePercentage = Utils.findRequiredViewAsType(source, R.id.tv_score_percentage, "field 'tvScorePercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analysis, "method 'onClick'");
    btnAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retest, "method 'onClick'");
    btnRetestView = view;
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
    AnswerResultBaseActivity target = this.target;
    // A second call to unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.tvTime = null;
    target.rvAnswer = null;
    target.tvScoreAll = null;
    target.tvScoreGet = null;
    target.tvScorePercentage = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    imCloseView.setOnClickListener(null);
    imCloseView = null;
    btnAnalysisView.setOnClickListener(null);
    btnAnalysisView = null;
    btnRetestView.setOnClickListener(null);
    btnRetestView = null;
  }
}
