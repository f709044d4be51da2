/*
 * Finds the answer-card dialog's list, submit button and close icon by id, stores them in its
 * fields, and clears them on unbind. The one-argument constructor searches the dialog window's
 * decor view, so the content view must already be set; the dialog's initView calls
 * ButterKnife.bind after setContentView, which meets that order.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewExamAnswerCardDialog_ViewBinding implements Unbinder {
  private NewExamAnswerCardDialog target;

  @UiThread
  public NewExamAnswerCardDialog_ViewBinding(NewExamAnswerCardDialog target) {
    // Delegates with the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExamAnswerCardDialog_ViewBinding(NewExamAnswerCardDialog target, View source) {
    this.target = target;

    target.itemNewExamAnswerCardList = Utils.findRequiredViewAsType(source, R.id.item_new_exam_answer_card_list, "field 'itemNewExamAnswerCardList'", RecyclerView.class);
    target.itemNewExamSubmitBtn = Utils.findRequiredViewAsType(source, R.id.item_new_exam_submit_btn, "field 'itemNewExamSubmitBtn'", Button.class);
    target.itemNewExamCancel = Utils.findRequiredViewAsType(source, R.id.item_new_exam_cancel, "field 'itemNewExamCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExamAnswerCardDialog target = this.target;
    // A repeat unbind throws rather than silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNewExamAnswerCardList = null;
    target.itemNewExamSubmitBtn = null;
    target.itemNewExamCancel = null;

    this.target = null;
  }
}
