/*
 * Binds the name text, count text and divider of a right-list row holder, finding each id in the
 * row view and storing it on the holder. A missing id or wrong type makes the lookup fail. unbind
 * nulls these fields and may run only once.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CollectorClassifyRightAdapter$ClassifyVHRight_ViewBinding implements Unbinder {
  private CollectorClassifyRightAdapter.ClassifyVHRight target;

  @UiThread
  public CollectorClassifyRightAdapter$ClassifyVHRight_ViewBinding(CollectorClassifyRightAdapter.ClassifyVHRight target,
      View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.col_classify_right_name, "field 'chapter'", TextView.class);
    target.denominator = Utils.findRequiredViewAsType(source, R.id.col_classify_right_number, "field 'denominator'", TextView.class);
    target.viewSplitLine = Utils.findRequiredView(source, R.id.view_chapter_second_line, "field 'viewSplitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorClassifyRightAdapter.ClassifyVHRight target = this.target;
    // A repeat unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.denominator = null;
    target.viewSplitLine = null;
  }
}
