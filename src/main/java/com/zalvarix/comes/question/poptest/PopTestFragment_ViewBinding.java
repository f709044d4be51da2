/*
 * Connects PopTestFragment's annotated view fields to the views of an inflated layout and clears
 * them again. The constructor finds each view by id and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is missing, naming the field in its
 * message. unbind releases the fragment and nulls every field, so any use of a view after
 * onDestroyView sees null.
 */
package com.zalvarix.comes.question.poptest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class PopTestFragment_ViewBinding implements Unbinder {
  private PopTestFragment target;

  @UiThread
  public PopTestFragment_ViewBinding(PopTestFragment target, View source) {
    this.target = target;

    target.rvHomework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rvHomework'", RecyclerView.class);
    target.llHomework = Utils.findRequiredViewAsType(source, R.id.ll_homework, "field 'llHomework'", LinearLayout.class);
    target.rvHomeworkList = Utils.findRequiredViewAsType(source, R.id.rv_homework_list, "field 'rvHomeworkList'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'cardView'", CardView.class);
    target.rvHomeworkListPull = Utils.findRequiredViewAsType(source, R.id.rv_homework_list_pull, "field 'rvHomeworkListPull'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopTestFragment target = this.target;
    // A second unbind fails at once, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomework = null;
    target.llHomework = null;
    target.rvHomeworkList = null;
    target.cardView = null;
    target.rvHomeworkListPull = null;
    target.llEmpty = null;
    target.tvEmpty = null;
  }
}
