/*
 * Connects QuestionBankHomeFragment's two view fields to views found by id in the fragment's
 * layout, and clears them again on unbind. The constructor fails when either view is missing or
 * has the wrong type.
 */
package com.zalvarix.comes.questionbank.homefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;

public class QuestionBankHomeFragment_ViewBinding implements Unbinder {
  private QuestionBankHomeFragment target;

  @UiThread
  public QuestionBankHomeFragment_ViewBinding(QuestionBankHomeFragment target, View source) {
    this.target = target;

    target.rvQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_question_bank, "field 'rvQuestionBank'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBankHomeFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so the fields are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionBank = null;
    target.mPullRefreshLayout = null;
  }
}
