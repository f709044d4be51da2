/*
 * Connects the five view fields of NewQuizzesSubmitAnswerDialog to the views in its layout and
 * disconnects them again. The one-argument constructor searches the dialog window's decor view,
 * while the two-argument one searches any root view it is given, assigning each field by resource
 * ID with a type check. unbind clears those fields and drops the target, so it may run only once
 * per binding.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewQuizzesSubmitAnswerDialog_ViewBinding implements Unbinder {
  private NewQuizzesSubmitAnswerDialog target;

  @UiThread
  public NewQuizzesSubmitAnswerDialog_ViewBinding(NewQuizzesSubmitAnswerDialog target) {
    // The decor view holds the dialog's content only after setContentView, so constructing this
    // earlier makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuizzesSubmitAnswerDialog_ViewBinding(NewQuizzesSubmitAnswerDialog target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, using the quoted field description in the message,
    // when the ID is absent from source or the view found is not a TextView.
    target.itemQuizzesSubmitTitle = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_title, "field 'itemQuizzesSubmitTitle'", TextView.class);
    target.itemQuizzesSubmitContent = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_content, "field 'itemQuizzesSubmitContent'", TextView.class);
    target.itemQuizzesSubmitContentLine = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_content_line, "field 'itemQuizzesSubmitContentLine'", TextView.class);
    target.itemQuizzesSubmitCancel = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_cancel, "field 'itemQuizzesSubmitCancel'", TextView.class);
    target.itemQuizzesSubmitBtn = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_btn, "field 'itemQuizzesSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuizzesSubmitAnswerDialog target = this.target;
    // Once target has been set to null, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partly finished unbind
    // counts as used.
    this.target = null;

    target.itemQuizzesSubmitTitle = null;
    target.itemQuizzesSubmitContent = null;
    target.itemQuizzesSubmitContentLine = null;
    target.itemQuizzesSubmitCancel = null;
    target.itemQuizzesSubmitBtn = null;
  }
}
