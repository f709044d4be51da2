/*
 * Connects VideoOnBackDialog's seven view fields to views found by id and clears them on unbind.
 * The single-argument constructor searches the dialog window's decor view, so the content view
 * must already be set. Every lookup is required and type-checked. A missing id or a mismatched
 * view class stops binding with an exception naming the field.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoOnBackDialog_ViewBinding implements Unbinder {
  private VideoOnBackDialog target;

  @UiThread
  public VideoOnBackDialog_ViewBinding(VideoOnBackDialog target) {
    // Passes the whole window as the search root to the two-argument form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOnBackDialog_ViewBinding(VideoOnBackDialog target, View source) {
    this.target = target;

    target.itemVideoGoBackTopImage = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_top_image, "field 'itemVideoGoBackTopImage'", ImageView.class);
    target.itemVideoGoBackTitle = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_title, "field 'itemVideoGoBackTitle'", TextView.class);
    target.itemVideoGoBackContent = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_content, "field 'itemVideoGoBackContent'", TextView.class);
    // Bound as a TextView, so the view with this id must be a TextView or a subclass of it.
    target.itemVideoGoBackFirmly = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_firmly, "field 'itemVideoGoBackFirmly'", TextView.class);
    target.itemVideoGoBackContinueTo = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_continue_to, "field 'itemVideoGoBackContinueTo'", Button.class);
    target.itemVideoGoBackLayout = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_layout, "field 'itemVideoGoBackLayout'", RelativeLayout.class);
    // The close control is bound as an ImageButton, so the layout must use that type.
    target.itemVideoGoBackCanle = Utils.findRequiredViewAsType(source, R.id.item_video_go_back_canle, "field 'itemVideoGoBackCanle'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOnBackDialog target = this.target;
    // Unbinding twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all seven fields drops the dialog's references to its views.
    target.itemVideoGoBackTopImage = null;
    target.itemVideoGoBackTitle = null;
    target.itemVideoGoBackContent = null;
    target.itemVideoGoBackFirmly = null;
    target.itemVideoGoBackContinueTo = null;
    target.itemVideoGoBackLayout = null;
    target.itemVideoGoBackCanle = null;
  }
}
