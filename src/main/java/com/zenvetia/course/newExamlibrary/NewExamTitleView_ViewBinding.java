/*
 * Wires the eight bound fields of NewExamTitleView to views found under a root view and sets them
 * back to null on unbind. The one-argument constructor searches the title view itself, while the
 * two-argument constructor takes any root that contains the ids.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewExamTitleView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private NewExamTitleView target;

  @UiThread
  public NewExamTitleView_ViewBinding(NewExamTitleView target) {
    // Uses the view itself as both the target and the search root.
    this(target, target);
  }

  @UiThread
  public NewExamTitleView_ViewBinding(NewExamTitleView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right_icon, "field 'llRight'", LinearLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report_error, "field 'ivReport'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.ivAnswerCard = Utils.findRequiredViewAsType(source, R.id.iv_answer_card, "field 'ivAnswerCard'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'tvTimer'", Chronometer.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExamTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llRight = null;
    target.ivReport = null;
    target.ivFavorite = null;
    target.ivAnswerCard = null;
    target.ivRemove = null;
    target.tvTimer = null;
    target.titleContent = null;
  }
}
