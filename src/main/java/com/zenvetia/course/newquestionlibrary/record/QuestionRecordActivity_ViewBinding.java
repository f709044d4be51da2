/*
 * Binds three views of the records screen by id under the activity's decor view and clears them on
 * unbind, which may run only once. If any id is missing or has the wrong type, the constructor
 * throws, so the activity's content view must be set before it runs.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/**
 * Binds the records screen's list, the space kept under the packages' strip and the empty view,
 * looked up in the activity's window.
 */
public class QuestionRecordActivity_ViewBinding implements Unbinder {
  private QuestionRecordActivity target;

  @UiThread
  public QuestionRecordActivity_ViewBinding(QuestionRecordActivity target) {
    // Searches the whole window, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionRecordActivity_ViewBinding(QuestionRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", ZenvetiaNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRecordActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbinding.
    target.mRecyclerView = null;
    target.space = null;
    target.viewNoData = null;
  }
}
