/*
 * Attaches the five view fields of NewVideoQuizzesDialog to views found by resource ID and
 * detaches them again. With one argument, the lookups run in the dialog window's decor view, so
 * the dialog's layout must already be set; with two arguments, they run in the root the caller
 * supplies. Each field is looked up and checked against the expected class, either a custom title
 * view, a question pager or a plain layout. unbind nulls every field and drops the target, and a
 * second unbind call throws.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.NewExamTitleView;
import com.zenvetia.course.ui.vip.homework.HomeworkQuestionViewPager;

public class NewVideoQuizzesDialog_ViewBinding implements Unbinder {
  private NewVideoQuizzesDialog target;

  @UiThread
  public NewVideoQuizzesDialog_ViewBinding(NewVideoQuizzesDialog target) {
    // getDecorView needs the dialog's Window, so this constructor is meant for a dialog whose
    // content view is already in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoQuizzesDialog_ViewBinding(NewVideoQuizzesDialog target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class makes the lookup throw IllegalStateException,
    // using the quoted field description in the message, rather than leaving the field null.
    target.dialogNewQuizzesTitle = Utils.findRequiredViewAsType(source, R.id.dialog_new_quizzes_title, "field 'dialogNewQuizzesTitle'", NewExamTitleView.class);
    target.dialogNewQuizzesViewpager = Utils.findRequiredViewAsType(source, R.id.dialog_new_quizzes_viewpager, "field 'dialogNewQuizzesViewpager'", HomeworkQuestionViewPager.class);
    target.activityNewHomeworkNodataLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_homework_nodata_layout, "field 'activityNewHomeworkNodataLayout'", LinearLayout.class);
    // dialogOne and dialogTwo are bound only as RelativeLayout; a view of another class under
    // these IDs fails the type check.
    target.dialogOne = Utils.findRequiredViewAsType(source, R.id.dialog_new_quizzes_one, "field 'dialogOne'", RelativeLayout.class);
    target.dialogTwo = Utils.findRequiredViewAsType(source, R.id.dialog_new_quizzes_two, "field 'dialogTwo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoQuizzesDialog target = this.target;
    // Guard against double unbinding: the cleared target is the marker that this binding has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogNewQuizzesTitle = null;
    target.dialogNewQuizzesViewpager = null;
    target.activityNewHomeworkNodataLayout = null;
    target.dialogOne = null;
    target.dialogTwo = null;
  }
}
