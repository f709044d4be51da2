/*
 * Binds the divider and the three text views of a left-list row holder, finding each id in the row
 * view and storing it on the holder. A missing id or mismatched type makes the lookup fail. unbind
 * releases the same fields and may be called only once.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CollectorClassifyLeftAdapter$ClassifyVHLeft_ViewBinding implements Unbinder {
  private CollectorClassifyLeftAdapter.ClassifyVHLeft target;

  @UiThread
  public CollectorClassifyLeftAdapter$ClassifyVHLeft_ViewBinding(CollectorClassifyLeftAdapter.ClassifyVHLeft target,
      View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.chapter = Utils.findRequiredViewAsType(source, R.id.col_classify_left_chapter, "field 'chapter'", TextView.class);
    target.element = Utils.findRequiredViewAsType(source, R.id.col_classify_left_element, "field 'element'", TextView.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.col_classify_left_subjectname, "field 'subjectName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorClassifyLeftAdapter.ClassifyVHLeft target = this.target;
    // Clearing target first makes any later unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.chapter = null;
    target.element = null;
    target.subjectName = null;
  }
}
