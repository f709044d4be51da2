/*
 * Assigns NewQuestionBankHomepageActivity's seven annotated view fields from its layout and clears
 * them on unbind. The one-argument constructor searches the decor view, and every lookup is
 * required, so the layout must contain each id with a matching type. No listeners are attached
 * here; the activity wires the back and reload clicks itself. unbind nulls the fields and throws
 * if called a second time.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class NewQuestionBankHomepageActivity_ViewBinding implements Unbinder {
  private NewQuestionBankHomepageActivity target;

  @UiThread
  public NewQuestionBankHomepageActivity_ViewBinding(NewQuestionBankHomepageActivity target) {
    // Using the decor view means ids outside the content area, such as the action bar back button,
    // can also be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuestionBankHomepageActivity_ViewBinding(NewQuestionBankHomepageActivity target,
      View source) {
    // Only created when onCreate reaches ButterKnife.bind, which happens only when access is
    // allowed.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.actionbarButtonBack, "field 'ivBack'", ImageView.class);
    target.rvQuestionBankHomepage = Utils.findRequiredViewAsType(source, R.id.rv_question_bank_homepage, "field 'rvQuestionBankHomepage'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", ZenvetiaNoNetworkLayout.class);
    target.ivBelowNoData = Utils.findRequiredViewAsType(source, R.id.iv_below_no_data, "field 'ivBelowNoData'", ImageView.class);
    target.tvBelowNoData = Utils.findRequiredViewAsType(source, R.id.tv_below_no_data, "field 'tvBelowNoData'", TextView.class);
    target.rlBelowNoData = Utils.findRequiredViewAsType(source, R.id.rl_below_no_data, "field 'rlBelowNoData'", RelativeLayout.class);
    target.tvReLoad = Utils.findRequiredViewAsType(source, R.id.tv_re_load, "field 'tvReLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionBankHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails on the check above.
    this.target = null;

    // Nulling the fields releases the activity's references to these views.
    target.ivBack = null;
    target.rvQuestionBankHomepage = null;
    target.viewNoData = null;
    target.ivBelowNoData = null;
    target.tvBelowNoData = null;
    target.rlBelowNoData = null;
    target.tvReLoad = null;
  }
}
