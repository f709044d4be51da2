/*
 * Binds the two views of one homework row into a HomeworkDialogAdapter.ViewHolder by resource id,
 * and sets those fields back to null on unbind.
 */
package com.zenvetia.course.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class HomeworkDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeworkDialogAdapter.ViewHolder target;

  @UiThread
  public HomeworkDialogAdapter$ViewHolder_ViewBinding(HomeworkDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside the row view and casts it to the field's type; the quoted
    // field name only appears in the error thrown when the view is missing.
    target.itemViewCoursewareDownloadbtn = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_downloadbtn, "field 'itemViewCoursewareDownloadbtn'", ImageView.class);
    target.itemViewCoursewareName = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_name, "field 'itemViewCoursewareName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDialogAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemViewCoursewareDownloadbtn = null;
    target.itemViewCoursewareName = null;
  }
}
