/*
 * Wires the nine view fields of NewHomeworkActivity to views in its layout by resource ID and
 * clears them again on unbind. The one-argument form searches the activity window's decor view, so
 * it has to run after the activity's content view is set; the two-argument form searches whatever
 * root is passed in. Every lookup is required and type-checked, so a layout that lacks any of
 * these IDs, or holds a view of a different class under one of them, fails at bind time rather
 * than later. The title, bottom bar and pager use custom view classes, and the rest are
 * LinearLayout or RelativeLayout. unbind works exactly once.
 */
package com.zenvetia.course.newExamlibrary.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.NewExamBottomTitleView;
import com.zenvetia.course.newExamlibrary.NewExamTitleView;
import com.zenvetia.course.ui.vip.homework.HomeworkQuestionViewPager;

public class NewHomeworkActivity_ViewBinding implements Unbinder {
  private NewHomeworkActivity target;

  @UiThread
  public NewHomeworkActivity_ViewBinding(NewHomeworkActivity target) {
    // Uses the activity's window, so the layout must be inflated first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeworkActivity_ViewBinding(NewHomeworkActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException, using the quoted field description in the message,
    // when the ID is missing from source or the view is of another class.
    target.activityNewHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.activity_new_homework_title, "field 'activityNewHomeworkTitle'", NewExamTitleView.class);
    target.bottomTitleView = Utils.findRequiredViewAsType(source, R.id.activity_new_homework_bottom_title, "field 'bottomTitleView'", NewExamBottomTitleView.class);
    target.activityNewHomeworkViewpager = Utils.findRequiredViewAsType(source, R.id.activity_new_homework_viewpager, "field 'activityNewHomeworkViewpager'", HomeworkQuestionViewPager.class);
    target.activityNewHomeworkNodataLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_homework_nodata_layout, "field 'activityNewHomeworkNodataLayout'", LinearLayout.class);
    // Two LinearLayouts and four RelativeLayouts follow; a layout change that swaps one of these
    // container types breaks binding for that field.
    target.activityNewHomeworkCollectionNoDateLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_homework_collection_nodate_layout, "field 'activityNewHomeworkCollectionNoDateLayout'", LinearLayout.class);
    target.dialogOne = Utils.findRequiredViewAsType(source, R.id.dialog_new_quizzes_one, "field 'dialogOne'", RelativeLayout.class);
    target.dialogTwo = Utils.findRequiredViewAsType(source, R.id.dialog_new_quizzes_two, "field 'dialogTwo'", RelativeLayout.class);
    // Field names and IDs differ here, so changing the layout means following the ID, not the
    // field name.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_report_quick_practice_empty_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.groupNoDataLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_homework_nodata, "field 'groupNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeworkActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityNewHomeworkTitle = null;
    target.bottomTitleView = null;
    target.activityNewHomeworkViewpager = null;
    target.activityNewHomeworkNodataLayout = null;
    target.activityNewHomeworkCollectionNoDateLayout = null;
    target.dialogOne = null;
    target.dialogTwo = null;
    target.noDataLayout = null;
    target.groupNoDataLayout = null;
  }
}
