/*
 * Binds HomeworkDetailActivity's thirteen view fields to views found by id under a root view, and
 * nulls them again in unbind. No listeners are wired, so unbinding only clears fields. Every
 * lookup must succeed, or construction throws before the remaining fields are set.
 */
package com.zenvetia.course.ui.vip.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.widget.Button;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

/**
 * Butter Knife binding of HomeworkDetailActivity: finds its views in source and wires its clicks; unbind() clears them.
 */
public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  private HomeworkDetailActivity target;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDetailActivity_ViewBinding(final HomeworkDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view's class differs from the one given.
    target.llAnsCardNormal = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_normal, "field 'llAnsCardNormal'", LinearLayout.class);
    target.llAnsCardSelected = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_selected, "field 'llAnsCardSelected'", LinearLayout.class);
    target.llCorrectMistakNormal = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_normal, "field 'llCorrectMistakNormal'", LinearLayout.class);
    // The view with id vp must be a HomeworkQuestionViewPager, not just any pager, or the class
    // check fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", HomeworkQuestionViewPager.class);
    target.homeworkEmptyview = Utils.findRequiredViewAsType(source, R.id.homework_empty_view, "field 'homeworkEmptyview'", LinearLayout.class);
    target.noFinishLayout = Utils.findRequiredViewAsType(source, R.id.no_finish_layout, "field 'noFinishLayout'", RelativeLayout.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.rl_homework_result_layout, "field 'finishLayout'", RelativeLayout.class);
    // The answer-card grid is typed only as RecyclerView, so any RecyclerView subclass in the
    // layout passes.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_items, "field 'gridView'", RecyclerView.class);
    target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.homework_answer_layout, "field 'gridViewLayout'", LinearLayout.class);
    target.lastTopic = Utils.findRequiredViewAsType(source, R.id.btn_previous_step, "field 'lastTopic'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnSubmit'", Button.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.rl_BottomMiddle = Utils.findRequiredViewAsType(source, R.id.rl_bottom_middle, "field 'rl_BottomMiddle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views, while the activity
    // itself is left alone.
    target.llAnsCardNormal = null;
    target.llAnsCardSelected = null;
    target.llCorrectMistakNormal = null;
    target.mViewPager = null;
    target.homeworkEmptyview = null;
    target.noFinishLayout = null;
    target.finishLayout = null;
    target.gridView = null;
    target.gridViewLayout = null;
    target.lastTopic = null;
    target.btnSubmit = null;
    target.tvUseTime = null;
    target.rl_BottomMiddle = null;
  }
}
