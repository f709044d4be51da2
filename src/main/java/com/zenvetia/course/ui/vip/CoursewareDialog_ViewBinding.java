/*
 * Assigns the dialog's list and close-icon fields from views found by id, and unbind clears them
 * again.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursewareDialog_ViewBinding implements Unbinder {
    private CoursewareDialog target;

    @UiThread
    public CoursewareDialog_ViewBinding(CoursewareDialog target) {
        // The window's decor view is the search root, so the content view must already be set, as
        // onCreate does before initView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursewareDialog_ViewBinding(CoursewareDialog target, View source) {
        this.target = target;

        // A missing view, or one of another type, throws; the quoted field name goes into that
        // error.
        target.txCanel = Utils.findRequiredViewAsType(source, R.id.view_courseware_canel, "field 'txCanel'", ImageView.class);
        target.nsList = Utils.findRequiredViewAsType(source, R.id.view_courseware_listview, "field 'nsList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursewareDialog target = this.target;
        // A second unbind throws; clearing target first is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txCanel = null;
        target.nsList = null;
    }
}
