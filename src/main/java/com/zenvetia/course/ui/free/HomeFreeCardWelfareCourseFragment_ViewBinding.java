/*
 * Binds and releases the btnCurse field of HomeFreeCardWelfareCourseFragment for ButterKnife. The
 * constructor finds the button by id in the source view and assigns it, and findRequiredViewAsType
 * throws if the view is missing or has the wrong type. unbind clears the field and the target.
 */
package com.zenvetia.course.ui.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class HomeFreeCardWelfareCourseFragment_ViewBinding implements Unbinder {
    private HomeFreeCardWelfareCourseFragment target;

    @UiThread
    public HomeFreeCardWelfareCourseFragment_ViewBinding(HomeFreeCardWelfareCourseFragment target, View source) {
        this.target = target;

        target.btnCurse = Utils.findRequiredViewAsType(source, R.id.item_free_course_cards_live_btn, "field 'btnCurse'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFreeCardWelfareCourseFragment target = this.target;
        // The target is cleared after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCurse = null;
    }
}
