/*
 * Binds the dialog's five text views by id and clears them again on unbind. Both constructors end
 * in the two-argument one that does the lookups.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewVideoQuizzesBackDialog_ViewBinding implements Unbinder {
    private NewVideoQuizzesBackDialog target;

    @UiThread
    public NewVideoQuizzesBackDialog_ViewBinding(NewVideoQuizzesBackDialog target) {
        // Searches the window's decor view, which holds the content only after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewVideoQuizzesBackDialog_ViewBinding(NewVideoQuizzesBackDialog target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws with the field name in the message.
        target.itemQuizzesSubmitTitle = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_title, "field 'itemQuizzesSubmitTitle'", TextView.class);
        target.itemQuizzesSubmitContent = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_content, "field 'itemQuizzesSubmitContent'", TextView.class);
        target.itemQuizzesSubmitContentLine = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_content_line, "field 'itemQuizzesSubmitContentLine'", TextView.class);
        target.itemQuizzesSubmitCancel = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_cancel, "field 'itemQuizzesSubmitCancel'", TextView.class);
        target.itemQuizzesSubmitBtn = Utils.findRequiredViewAsType(source, R.id.item_quizzes_submit_btn, "field 'itemQuizzesSubmitBtn'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewVideoQuizzesBackDialog target = this.target;
        // Unbinding twice throws because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the dialog's references to the views.
        target.itemQuizzesSubmitTitle = null;
        target.itemQuizzesSubmitContent = null;
        target.itemQuizzesSubmitContentLine = null;
        target.itemQuizzesSubmitCancel = null;
        target.itemQuizzesSubmitBtn = null;

    }
}
