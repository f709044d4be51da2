/*
 * Connects the six row fields of a ListVH to the views with matching ids under the row root, and
 * sets those fields back to null on unbind. The constructor must run on the UI thread and be given
 * the inflated row layout. findRequiredViewAsType fails if an id is missing or if the view has a
 * different type.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class CollectorListAdapter$ListVH_ViewBinding implements Unbinder {
  private CollectorListAdapter.ListVH target;

  @UiThread
  public CollectorListAdapter$ListVH_ViewBinding(CollectorListAdapter.ListVH target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.col_list_type, "field 'type'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.col_list_label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.col_list_label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.col_list_label3, "field 'label3'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.col_list_time, "field 'time'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.col_list_question_view, "field 'questionView'", NewExamQuestionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorListAdapter.ListVH target = this.target;
    // unbind may run only once. A second call finds target already null and throws instead of
    // doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.time = null;
    target.questionView = null;
  }
}
