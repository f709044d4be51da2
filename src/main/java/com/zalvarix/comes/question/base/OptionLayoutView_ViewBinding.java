/*
 * Fills OptionLayoutView's four view fields from a source view by id and clears them again on
 * unbind. The one-argument constructor uses the target itself as the source.
 */
package com.zalvarix.comes.question.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class OptionLayoutView_ViewBinding implements Unbinder {
    private OptionLayoutView target;

    @UiThread
    public OptionLayoutView_ViewBinding(OptionLayoutView target) {
        this(target, target);
    }

    @UiThread
    public OptionLayoutView_ViewBinding(OptionLayoutView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // found has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_q_option_title, "field 'tvTitle'", TextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_q_option_content, "field 'tvOption'", TextView.class);
        target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
        target.imStatus = Utils.findRequiredViewAsType(source, R.id.im_status, "field 'imStatus'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OptionLayoutView target = this.target;
        // A second unbind throws, because the first call sets target to null before it nulls the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvOption = null;
        target.llOption = null;
        target.imStatus = null;

    }
}
