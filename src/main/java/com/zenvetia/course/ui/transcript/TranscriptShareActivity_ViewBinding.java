/*
 * Binds TranscriptShareActivity's title, user, count, level, share area, scroll view, no-info and
 * toolbar views from source into the activity's fields. It routes clicks on the back and share
 * views to onViewClicked through debouncing listeners. Only those two views are kept here, since
 * they are the only ones whose listeners unbind removes. unbind nulls every field and may run just
 * once.
 */
package com.zenvetia.course.ui.transcript;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.ui.studyReport.views.YScrollView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;


/**
 * Butter Knife binding of TranscriptShareActivity: finds its views in source and wires its clicks; unbind() clears them.
 */
public class TranscriptShareActivity_ViewBinding implements Unbinder {
  private TranscriptShareActivity target;
  /**
   * Kept only so unbind can detach the share button's click listener.
   */
  private View view_btn_share;
  private View view_iv_back;

  @UiThread
  public TranscriptShareActivity_ViewBinding(TranscriptShareActivity target) {
    // Searches the activity window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranscriptShareActivity_ViewBinding(final TranscriptShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    // The debouncing listener ignores a repeated click that arrives before the first is handled,
    // so a fast double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and share share one handler, which must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ryGradeList = Utils.findRequiredViewAsType(source, R.id.ry_grade_list, "field 'ryGradeList'", RecyclerView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvExerciseCount = Utils.findRequiredViewAsType(source, R.id.tv_exercise_count, "field 'tvExerciseCount'", TextView.class);
    target.tvListenTime = Utils.findRequiredViewAsType(source, R.id.tv_listen_time, "field 'tvListenTime'", TextView.class);
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    target.tvLevelTip = Utils.findRequiredViewAsType(source, R.id.tv_level_tip, "field 'tvLevelTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    // The share control is cast as a TextView; castView throws if the layout uses another class
    // under this id.
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    view_btn_share = view;
    // Same debounced routing as the back button, so a double tap cannot start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
    // The layout must use YScrollView here for the typed lookup to succeed.
    target.shareScroll = Utils.findRequiredViewAsType(source, R.id.share_scroll, "field 'shareScroll'", YScrollView.class);
    target.iconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'iconUser'", SimpleDraweeView.class);
    target.tvExamDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_date, "field 'tvExamDate'", TextView.class);
    // A ZenvetiaNoNetworkLayout bound under the name noInfo.
    target.noInfo = Utils.findRequiredViewAsType(source, R.id.no_info, "field 'noInfo'", ZenvetiaNoNetworkLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranscriptShareActivity target = this.target;
    // A second unbind throws; target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareTitle = null;
    target.ivBack = null;
    target.tvUserName = null;
    target.ryGradeList = null;
    target.tvCourseCount = null;
    target.tvExerciseCount = null;
    target.tvListenTime = null;
    target.ivLevelIcon = null;
    target.tvLevelTip = null;
    target.btnShare = null;
    target.llShare = null;
    target.rlLogo = null;
    target.shareScroll = null;
    target.iconUser = null;
    target.tvExamDate = null;
    target.noInfo = null;
    target.toolbar = null;
    // Removing the two listeners drops the anonymous classes' references to the activity, which
    // they captured as target.
    view_btn_share.setOnClickListener(null);
    view_btn_share = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
