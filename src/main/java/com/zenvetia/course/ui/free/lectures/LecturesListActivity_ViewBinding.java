/*
 * Fills the five @BindView fields of LecturesListActivity by finding required views by id, and
 * clears them again in unbind; lecturesTablayout is not among them.
 */
package com.zenvetia.course.ui.free.lectures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class LecturesListActivity_ViewBinding implements Unbinder {
    private LecturesListActivity target;

    @UiThread
    public LecturesListActivity_ViewBinding(LecturesListActivity target) {
        // Looks the views up under the window's decor view, which holds the whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LecturesListActivity_ViewBinding(LecturesListActivity target, View source) {
        this.target = target;

        // A view that is missing or of another type makes findRequiredViewAsType throw, naming the
        // field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lecturesRecycleview = Utils.findRequiredViewAsType(source, R.id.lectures_recycleview, "field 'lecturesRecycleview'", PostRecyclerView.class);
        target.courseSubjectAppbarLayout = Utils.findRequiredViewAsType(source, R.id.course_subject_appbarLayout, "field 'courseSubjectAppbarLayout'", AppBarLayout.class);
        target.notifyNoNetwork = Utils.findRequiredViewAsType(source, R.id.notify_no_network, "field 'notifyNoNetwork'", ZenvetiaNoNetworkLayout.class);
        target.notifyNoDate = Utils.findRequiredViewAsType(source, R.id.notify_no_date, "field 'notifyNoDate'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LecturesListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.lecturesRecycleview = null;
        target.courseSubjectAppbarLayout = null;
        target.notifyNoNetwork = null;
        target.notifyNoDate = null;
    }
}
