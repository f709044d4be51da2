/*
 * Binds the activity's three view fields by id and sends clicks on back, next and close to its
 * single onClick method. It keeps the three button views so unbind can detach their listeners. The
 * one-argument constructor uses the window's decor view as the root for lookups. unbind clears the
 * fields and listeners and may run only once.
 */
package com.zalvarix.comes.question.base.answeranalysis;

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

public class AnswerAnalysisBaseActivity_ViewBinding implements Unbinder {
  private AnswerAnalysisBaseActivity target;

  private View btnBackAnalysisView;

  private View btnNextAnalysisView;

  private View imCloseView;

  @UiThread
  public AnswerAnalysisBaseActivity_ViewBinding(AnswerAnalysisBaseActivity target) {
    // Searches the whole window, so it only finds the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAnalysisBaseActivity_ViewBinding(final AnswerAnalysisBaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name goes into that error message.
    target.rvAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_analysis, "field 'rvAnalysis'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_analysis, "method 'onClick'");
    btnBackAnalysisView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three buttons lead to the same
    // onClick switch, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_analysis, "method 'onClick'");
    btnNextAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAnalysisBaseActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnalysis = null;
    target.llError = null;
    target.rlHead = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnBackAnalysisView.setOnClickListener(null);
    btnBackAnalysisView = null;
    btnNextAnalysisView.setOnClickListener(null);
    btnNextAnalysisView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
