/*
 * Connects the four view fields of PaperQuestionBankGroupFragment to views in an inflated layout
 * and clears them again, following the ButterKnife.bind and Unbinder.unbind contract.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;

public class PaperQuestionBankGroupFragment_ViewBinding implements Unbinder {
  private PaperQuestionBankGroupFragment target;

  @UiThread
  public PaperQuestionBankGroupFragment_ViewBinding(PaperQuestionBankGroupFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the layout or the
    // view has a different type.
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperQuestionBankGroupFragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionList = null;
    target.mPullRefreshLayout = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
