/*
 * Connects a CourseQuestionsActivity to its views. The constructors look up the swipe layout, the
 * login button and the empty-state views by id and store them in the activity's fields.
 * Login-button clicks are routed to the activity's no-argument onClick. The one-argument
 * constructor searches the window's decor view, so it can only run after the activity's content
 * view is set. unbind reverses this work and may run only once; the login button view is kept here
 * so its listener can be removed at that point.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CourseQuestionsActivity_ViewBinding implements Unbinder {
  private CourseQuestionsActivity target;

  private View btnLoginView;

  @UiThread
  public CourseQuestionsActivity_ViewBinding(CourseQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseQuestionsActivity_ViewBinding(final CourseQuestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source or the view has the wrong
    // type, and the message names the field described in the string.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_course_packagelist_btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.activity_course_packagelist_btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops further taps until the re-enable it posted after the first tap
    // has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_iv_nodata, "field 'ivNodata'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseQuestionsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.btnLogin = null;
    target.rlNodata = null;
    target.ivNodata = null;
    target.tvNodata = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
