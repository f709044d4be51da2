/*
 * Binds FavoriteActivity's fields to views found under a root view and sends four clicks to one
 * handler; unbind undoes both. The search, label, select-all and remove views all call
 * target.onClick, so that method must tell them apart by view. Those four views are kept in fields
 * so unbind can detach their listeners after nulling the activity's fields.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

/**
 * Butter Knife binding of FavoriteActivity: finds its views in source and wires its clicks; unbind() clears them.
 */
public class FavoriteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so a second unbind finds it null and
   * throws.
   */
  private FavoriteActivity target;
  private View view_iv_label;
  private View view_text_selectAll;
  private View view_text_remove;
  private View view_text_search;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Uses the window's decor view as the root, so any view of the activity's layout can be found;
    // call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or, for the typed ones, the view has another class; fields assigned before that point
    // stay set.
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_recyclerView, "field 'mList'", SwipeMenuRecyclerView.class);
    target.mReLayout = Utils.findRequiredViewAsType(source, R.id.relayout_top, "field 'mReLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_search, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.text_search, "field 'mSearchBtn'", TextView.class);
    view_text_search = view;
    // Debounced: a click that arrives before the previous click's reset has run on the main thread
    // is dropped, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_label, "field 'mLabel' and method 'onClick'");
    target.mLabel = Utils.castView(view, R.id.iv_label, "field 'mLabel'", ImageView.class);
    view_iv_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.pb_progress, "field 'mProgressBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.lay_bottom, "field 'mBottomBar'");
    // Bound only for its click, so the activity has no field for it and the reference kept here is
    // the only one.
    view = Utils.findRequiredView(source, R.id.text_selectAll, "method 'onClick'");
    view_text_selectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_remove, "method 'onClick'");
    view_text_remove = view;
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
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mReLayout = null;
    target.mSearchBtn = null;
    target.mSearchEdit = null;
    target.mLabel = null;
    target.mEmptyView = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mBottomBar = null;
    // Detaching the listeners drops the anonymous classes that captured target, so the views no
    // longer hold the activity.
    view_iv_label.setOnClickListener(null);
    view_iv_label = null;
    view_text_selectAll.setOnClickListener(null);
    view_text_selectAll = null;
    view_text_remove.setOnClickListener(null);
    view_text_remove = null;
    view_text_search.setOnClickListener(null);
    view_text_search = null;
  }
}
