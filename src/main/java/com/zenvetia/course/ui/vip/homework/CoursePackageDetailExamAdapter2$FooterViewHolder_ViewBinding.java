/*
 * Finds the footer's progress bar and note text by id in the footer view, stores them in
 * CoursePackageDetailExamAdapter2.FooterViewHolder, and clears both fields again on unbind.
 */
package com.zenvetia.course.ui.vip.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackageDetailExamAdapter2$FooterViewHolder_ViewBinding implements Unbinder {
  private CoursePackageDetailExamAdapter2.FooterViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name goes into the message.
   */
  @UiThread
  public CoursePackageDetailExamAdapter2$FooterViewHolder_ViewBinding(CoursePackageDetailExamAdapter2.FooterViewHolder target,
      View source) {
    this.target = target;

    target.pbBar = Utils.findRequiredViewAsType(source, R.id.footer_postlist_pbar, "field 'pbBar'", ProgressBar.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.footer_postlist_tv_note, "field 'tvNote'", TextView.class);
  }

  /**
   * The stored target is cleared first, so a second call throws, and the holder then stops holding
   * its two views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursePackageDetailExamAdapter2.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbBar = null;
    target.tvNote = null;
  }
}
