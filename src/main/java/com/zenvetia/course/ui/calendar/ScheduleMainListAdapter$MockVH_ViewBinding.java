/*
 * Binds the views of a mock exam row onto a ScheduleMainListAdapter.MockVH and later clears them.
 * The constructor fills each holder field from the row by id, and unbind nulls those fields and
 * its own holder reference, so unbind may run only once.
 */
package com.zenvetia.course.ui.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ScheduleMainListAdapter$MockVH_ViewBinding implements Unbinder {
  private ScheduleMainListAdapter.MockVH target;

  @UiThread
  public ScheduleMainListAdapter$MockVH_ViewBinding(ScheduleMainListAdapter.MockVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, naming the
    // field in the error.
    target.time = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_time, "field 'time'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_status, "field 'tvStatus'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_name, "field 'name'", TextView.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_packagename, "field 'packageName'", TextView.class);
    target.btnMock = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_btn, "field 'btnMock'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_timedesp, "field 'tvTimer'", TextView.class);
    // The bottom divider is looked up as a plain View without a class check.
    target.bottomDivide = Utils.findRequiredView(source, R.id.schedule_list_item_mock_btndivide, "field 'bottomDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMainListAdapter.MockVH target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.tvStatus = null;
    target.name = null;
    target.packageName = null;
    target.btnMock = null;
    target.tvTimer = null;
    target.bottomDivide = null;
  }
}
