/*
 * Looks up the term title and the nested subject list of a QuestionRecordHolder in its row view
 * and assigns them to the holder's fields; unbind later sets both fields back to null.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class QuestionRecordAdapter$QuestionRecordHolder_ViewBinding implements Unbinder {
  private QuestionRecordAdapter.QuestionRecordHolder target;

  @UiThread
  public QuestionRecordAdapter$QuestionRecordHolder_ViewBinding(
      QuestionRecordAdapter.QuestionRecordHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row layout or
    // belongs to a different view type.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_record_order, "field 'tvOrder'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRecordAdapter.QuestionRecordHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.rvRecord = null;
  }
}
