/*
 * Looks up the five header views of a PopTestBaseViewHolder in a given source view, requires each
 * id to exist with the expected type, and nulls them on unbind. It offers only the constructor
 * that takes a separate source view.
 */
package com.zalvarix.comes.question.poptest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class PopTestBaseViewHolder_ViewBinding implements Unbinder {
    private PopTestBaseViewHolder target;

    @UiThread
    public PopTestBaseViewHolder_ViewBinding(PopTestBaseViewHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when an id is missing or the view has
        // the wrong type.
        target.tvQNumber = Utils.findRequiredViewAsType(source, R.id.tv_q_number, "field 'tvQNumber'", TextView.class);
        target.tvQNumberAll =
            Utils.findRequiredViewAsType(source, R.id.tv_q_number_all, "field 'tvQNumberAll'", TextView.class);
        target.tvQType = Utils.findRequiredViewAsType(source, R.id.tv_q_type, "field 'tvQType'", TextView.class);
        target.tvQMark = Utils.findRequiredViewAsType(source, R.id.tv_q_mark, "field 'tvQMark'", TextView.class);
        target.imACard = Utils.findRequiredViewAsType(source, R.id.im_a_card, "field 'imACard'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopTestBaseViewHolder target = this.target;
        // A second unbind throws, since the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind fails the guard above.
        this.target = null;

        target.tvQNumber = null;
        target.tvQNumberAll = null;
        target.tvQType = null;
        target.tvQMark = null;
        target.imACard = null;
    }
}
