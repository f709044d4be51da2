/*
 * Wires MineFragment's annotated view fields to its inflated layout and sends clicks on six
 * entries to the fragment's onViewClicked. The constructor searches the given root view, assigns
 * the fields directly on the fragment, and keeps its own references to each click target. unbind
 * clears both the fragment's fields and these listeners, and a second call throws. MineFragment
 * calls it from onDestroyView.
 */
package com.zalvarix.comes.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View examPlanBtnView;

  private View downloadBtnView;

  private View feedbackBtnView;

  private View exitBtnView;

  private View updateBtnView;

  private View userSafeBtnView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, with the quoted field name in the message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    // exam_plan_btn is both a bound field and a click target, so its view is kept for the listener
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.exam_plan_btn, "field 'exam_plan_btn' and method 'onViewClicked'");
    target.exam_plan_btn = Utils.castView(view, R.id.exam_plan_btn, "field 'exam_plan_btn'", TextView.class);
    examPlanBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider and the red dot are bound as plain Views, since the fragment only changes their
    // visibility.
    target.exam_plan_split_view = Utils.findRequiredView(source, R.id.exam_plan_split_view, "field 'exam_plan_split_view'");
    target.rpUserSafe = Utils.findRequiredView(source, R.id.rp_user_safe, "field 'rpUserSafe'");
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onViewClicked'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onViewClicked'");
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onViewClicked'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onViewClicked'");
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_safe_btn, "method 'onViewClicked'");
    userSafeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target doubles as the once-only flag: it is nulled just below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userAvatar = null;
    target.exam_plan_btn = null;
    target.exam_plan_split_view = null;
    target.rpUserSafe = null;

    // Each listener refers to the fragment, so removing them breaks that link from the views.
    examPlanBtnView.setOnClickListener(null);
    examPlanBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    userSafeBtnView.setOnClickListener(null);
    userSafeBtnView = null;
  }
}
