/*
 * Connects AnswerAnalysisActivity to its layout: it assigns the list, error and header views,
 * routes clicks on the back, next and close views to the activity's onClick, and undoes all of it
 * in unbind.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class AnswerAnalysisActivity_ViewBinding implements Unbinder {
  private AnswerAnalysisActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f09005e;

  private View view7f090064;

  private View view7f09014f;

  @UiThread
  public AnswerAnalysisActivity_ViewBinding(AnswerAnalysisActivity target) {
    // Without an explicit source the window's decor view is searched, which contains the layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAnalysisActivity_ViewBinding(final AnswerAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.rvAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_analysis, "field 'rvAnalysis'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_analysis, "method 'onClick'");
    view7f09005e = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one already handled, so
    // a rapid double tap moves the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_analysis, "method 'onClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    view7f09014f = view;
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
    AnswerAnalysisActivity target = this.target;
    // Calling unbind twice throws; the listeners are removed so the views no longer call into the
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnalysis = null;
    target.llError = null;
    target.rlHead = null;

    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
  }
}
