/*
 * Takes the required cb_item CheckBox from an item view and stores it in the holder's cbOption
 * field, then clears that field on unbind. ButterKnife's findRequiredViewAsType throws if the id
 * is missing or the view is not a CheckBox.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoEvaluationAdapter.ViewHolder target;

  @UiThread
  public VideoEvaluationAdapter$ViewHolder_ViewBinding(VideoEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbOption = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbOption'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEvaluationAdapter.ViewHolder target = this.target;
    // unbind nulls target on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbOption = null;
  }
}
