/*
 * Connects AnswerResultActivity to its layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity, and it routes clicks on the analysis button
 * and the close icon to the activity's onClick. unbind reverses this by nulling the fields and
 * removing the listeners, and it may be called only once.
 */
package com.zalvarix.comes.question.poptest.answerresult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class AnswerResultActivity_ViewBinding implements Unbinder {
  private AnswerResultActivity target;

  private View btnAnalysisClickView;
  private View imCloseClickView;

  @UiThread
  public AnswerResultActivity_ViewBinding(AnswerResultActivity activity) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultActivity_ViewBinding(AnswerResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and names the field in the error message.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvScoreGet = Utils.findRequiredViewAsType(source, R.id.tv_score_get, "field 'tvScoreGet'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScoreAll = Utils.findRequiredViewAsType(source, R.id.tv_score_all, "field 'tvScoreAll'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_analysis, "field 'btnAnalysis' and method 'onClick'");
    target.btnAnalysis = Utils.castView(view, R.id.btn_analysis, "field 'btnAnalysis'", TextView.class);
    btnAnalysisClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, which keeps
    // rapid taps from repeating the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close icon has no field; only its view is kept, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseClickView = view;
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
    AnswerResultActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.rlTitleBar = null;
    target.rlHead = null;
    target.tvScoreGet = null;
    target.tvTime = null;
    target.tvScoreAll = null;
    target.rvAnswer = null;
    target.btnAnalysis = null;

    // Removing the listeners drops their references to the activity.
    btnAnalysisClickView.setOnClickListener(null);
    btnAnalysisClickView = null;
    imCloseClickView.setOnClickListener(null);
    imCloseClickView = null;
  }
}
