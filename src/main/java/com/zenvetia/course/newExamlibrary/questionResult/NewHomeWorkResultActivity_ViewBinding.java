/*
 * Connects NewHomeWorkResultActivity's @BindView fields and its @OnClick method to the views in
 * its layout. The constructor looks up each view by id under the given root and stores it into the
 * activity's fields. For the three clickable views it also keeps its own reference and attaches a
 * listener that calls onViewClicked. unbind reverses both steps and can run only once.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class NewHomeWorkResultActivity_ViewBinding implements Unbinder {
  private NewHomeWorkResultActivity target;

  /**
   * These three fields keep the click-target views so unbind can detach their listeners.
   */
  private View view2131493937;

  private View view2131494601;

  private View view2131494614;

  @UiThread
  public NewHomeWorkResultActivity_ViewBinding(NewHomeWorkResultActivity target) {
    // For an activity the root is the window's decor view, so views are searched in the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeWorkResultActivity_ViewBinding(final NewHomeWorkResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView lookups throw if the id is missing or the view has another type, naming
    // the field in the message.
    target.homeworkResult = Utils.findRequiredViewAsType(source, R.id.item_homework_answer_card_list, "field 'homeworkResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.homework_find_result, "field 'btnFindResult' and method 'onViewClicked'");
    target.btnFindResult = Utils.castView(view, R.id.homework_find_result, "field 'btnFindResult'", Button.class);
    view2131493937 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has processed the
    // previous one, so fast repeated taps start only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'noDataLayout'", ZenvetiaNoNetworkLayout.class);
    view = Utils.findRequiredView(source, R.id.question_analysis_into, "field 'questionAnalysisInto' and method 'onViewClicked'");
    target.questionAnalysisInto = Utils.castView(view, R.id.question_analysis_into, "field 'questionAnalysisInto'", TextView.class);
    view2131494601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_refesh_into, "field 'questionRefeshInto' and method 'onViewClicked'");
    target.questionRefeshInto = Utils.castView(view, R.id.question_refesh_into, "field 'questionRefeshInto'", TextView.class);
    view2131494614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.question_bottom_bar_layout, "field 'questionBottomBarLayout'", LinearLayout.class);
    target.homeworkFindResultLayout = Utils.findRequiredViewAsType(source, R.id.homework_find_result_layout, "field 'homeworkFindResultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeWorkResultActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkResult = null;
    target.btnFindResult = null;
    target.noDataLayout = null;
    target.questionAnalysisInto = null;
    target.questionRefeshInto = null;
    target.questionBottomBarLayout = null;
    target.homeworkFindResultLayout = null;

    // Removing the listeners drops their references to the activity through target.
    view2131493937.setOnClickListener(null);
    view2131493937 = null;
    view2131494601.setOnClickListener(null);
    view2131494601 = null;
    view2131494614.setOnClickListener(null);
    view2131494614 = null;
  }
}
