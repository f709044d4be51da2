/*
 * Connects the eight view fields of RecentWatchListAdapter.ViewHolder to the views inside one list
 * row, found by id under the given row view. Each lookup fails with an error naming the field if
 * the id is absent. The typed fields also fail if the view has another type, while
 * circleBackground is kept as a plain View. unbind nulls each field and the stored target, so
 * calling it twice throws IllegalStateException.
 */
package com.zenvetia.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class RecentWatchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecentWatchListAdapter.ViewHolder target;

    @UiThread
    public RecentWatchListAdapter$ViewHolder_ViewBinding(RecentWatchListAdapter.ViewHolder target,
                                                         View source) {
        // The target is kept only so that unbind can later clear the same holder's fields.
        this.target = target;

        target.llRecordTag = Utils.findRequiredViewAsType(source, R.id.ll_record_tag, "field 'llRecordTag'", LinearLayout.class);
        target.circleBackground = Utils.findRequiredView(source, R.id.tag_circle_view, "field 'circleBackground'");
        target.tvRecordTag = Utils.findRequiredViewAsType(source, R.id.tv_record_tag, "field 'tvRecordTag'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.watch_record_tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.watch_record_tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.watch_record_tv_time, "field 'tvTime'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.watch_record_pb_Progress, "field 'pbProgress'", ProgressBar.class);
        target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete_status, "field 'cbDelete'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentWatchListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above catches a repeated
        // call.
        this.target = null;

        target.llRecordTag = null;
        target.circleBackground = null;
        target.tvRecordTag = null;
        target.tvCourseName = null;
        target.tvSubjectName = null;
        target.tvTime = null;
        target.pbProgress = null;
        target.cbDelete = null;
    }
}
