/*
 * Binds the four OptionLayoutView fields to their views by id and sets them back to null on
 * unbind.
 */
package com.zalvarix.comes.live.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class OptionLayoutView_ViewBinding implements Unbinder {
  private OptionLayoutView target;

  @UiThread
  public OptionLayoutView_ViewBinding(OptionLayoutView target) {
    // With one argument the target itself is searched as the view tree.
    this(target, target);
  }

  @UiThread
  public OptionLayoutView_ViewBinding(OptionLayoutView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_q_option_title, "field 'tvTitle'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_q_option_content, "field 'tvOption'", TextView.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    target.imStatus = Utils.findRequiredViewAsType(source, R.id.im_status, "field 'imStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionLayoutView target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOption = null;
    target.llOption = null;
    target.imStatus = null;
  }
}
