/*
 * Connects a CourseSubjectActivity to its views. The constructors look up the toolbar, the subject
 * list, the collapsing header, the package-name strip, the empty-state views and the bottom bar by
 * id and assign them to the activity's fields. Six views take clicks, and all six pass the clicked
 * view to the same onClick(View), so the activity tells them apart by the view it receives. Only
 * three of the click views are also activity fields, and each of the six is held here so unbind
 * can detach its listener.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CourseSubjectActivity_ViewBinding implements Unbinder {
  private CourseSubjectActivity target;

  private View changeBtnView;

  private View flushBtnView;

  private View btnNodataView;

  private View examView;

  private View materialView;

  private View questionlibView;

  @UiThread
  public CourseSubjectActivity_ViewBinding(CourseSubjectActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSubjectActivity_ViewBinding(final CourseSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.course_subject_toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.course_subject_list, "field 'list'", RecyclerView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.course_subject_collaps, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.course_subject_appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.course_subject_backdrop, "field 'headerImage'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.course_subject_spinner, "field 'spinner'", TextView.class);
    // changeBtn is stored as a plain View, so unlike flushBtn and btnNodata no type cast is
    // checked for it.
    view = Utils.findRequiredView(source, R.id.course_subject_changeplan, "field 'changeBtn' and method 'onClick'");
    target.changeBtn = view;
    changeBtnView = view;
    // ButterKnife's debouncing state is shared by all its listeners, so a tap on one of these
    // views also briefly ignores taps on the others until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared onClick branch on which view was tapped.
        target.onClick(p0);
      }
    });
    target.changeBtnDivider = Utils.findRequiredView(source, R.id.course_subject_changeplan_divider, "field 'changeBtnDivider'");
    target.bottomBar = Utils.findRequiredView(source, R.id.course_subject_bottombar, "field 'bottomBar'");
    view = Utils.findRequiredView(source, R.id.course_subject_flushbtn, "field 'flushBtn' and method 'onClick'");
    target.flushBtn = Utils.castView(view, R.id.course_subject_flushbtn, "field 'flushBtn'", ImageView.class);
    flushBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.course_subject_package_name, "field 'tvPackageName'", TextView.class);
    // These empty-state ids are the same ones the course questions screen binds, so this screen's
    // layout must contain views with these ids too or the lookup throws.
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_iv_nodata, "field 'ivNodata'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvPackageNameLayout = Utils.findRequiredViewAsType(source, R.id.course_subject_package_name_layout, "field 'tvPackageNameLayout'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.activity_course_packagelist_btn_nodata, "field 'btnNodata' and method 'onClick'");
    target.btnNodata = Utils.castView(view, R.id.activity_course_packagelist_btn_nodata, "field 'btnNodata'", Button.class);
    btnNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click: the activity has no field for this view, but the lookup still
    // throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.course_subject_exam, "method 'onClick'");
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_subject_material, "method 'onClick'");
    materialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_subject_questionlib, "method 'onClick'");
    questionlibView = view;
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
    CourseSubjectActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbind.
    target.toolbar = null;
    target.list = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.headerImage = null;
    target.spinner = null;
    target.changeBtn = null;
    target.changeBtnDivider = null;
    target.bottomBar = null;
    target.flushBtn = null;
    target.tvPackageName = null;
    target.rlNodata = null;
    target.ivNodata = null;
    target.tvNodata = null;
    target.tvPackageNameLayout = null;
    target.btnNodata = null;

    // Listeners are removed from all six click views so they no longer call into the released
    // activity.
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
    flushBtnView.setOnClickListener(null);
    flushBtnView = null;
    btnNodataView.setOnClickListener(null);
    btnNodataView = null;
    examView.setOnClickListener(null);
    examView = null;
    materialView.setOnClickListener(null);
    materialView = null;
    questionlibView.setOnClickListener(null);
    questionlibView = null;
  }
}
