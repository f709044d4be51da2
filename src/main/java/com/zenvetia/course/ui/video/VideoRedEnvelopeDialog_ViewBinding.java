/*
 * Copies each view of the red envelope dialog's layout into the dialog's matching field, looked up
 * by id, and can clear them all later. The one-argument constructor searches the dialog window's
 * decor view, so it is only valid once the content view is set. unbind sets every field back to
 * null and may run only once.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoRedEnvelopeDialog_ViewBinding implements Unbinder {
  private VideoRedEnvelopeDialog target;

  @UiThread
  public VideoRedEnvelopeDialog_ViewBinding(VideoRedEnvelopeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRedEnvelopeDialog_ViewBinding(VideoRedEnvelopeDialog target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and holds the given type. The string names the field
    // in the error raised when either check fails.
    target.videoRedEnvelopeLayout = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_layout, "field 'videoRedEnvelopeLayout'", RelativeLayout.class);
    target.videoRedEnvelopeCongratulationsImage = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_congratulations_image, "field 'videoRedEnvelopeCongratulationsImage'", ImageView.class);
    target.videoRedEnvelopeZenvetiaYuan = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_zenvetia_yuan, "field 'videoRedEnvelopeZenvetiaYuan'", TextView.class);
    target.videoRedEnvelopeZenvetiaYuanBottom = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_zenvetia_yuan_bottom, "field 'videoRedEnvelopeZenvetiaYuanBottom'", TextView.class);
    target.videoRedEnvelopeBottomText = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_bottom_text, "field 'videoRedEnvelopeBottomText'", LinearLayout.class);
    target.videoRedEnvelopeContent = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_content, "field 'videoRedEnvelopeContent'", RelativeLayout.class);
    target.videoRedEnvelopeLayoutTop = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_layout_top, "field 'videoRedEnvelopeLayoutTop'", RelativeLayout.class);
    target.videoRedEnvelopeCanleImage = Utils.findRequiredViewAsType(source, R.id.video_red_envelope_canle_image, "field 'videoRedEnvelopeCanleImage'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRedEnvelopeDialog target = this.target;
    // A second unbind finds target already null and throws, so a double release surfaces as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the click and response code would meet null fields, so unbind belongs after
    // the dialog is done with its views.
    target.videoRedEnvelopeLayout = null;
    target.videoRedEnvelopeCongratulationsImage = null;
    target.videoRedEnvelopeZenvetiaYuan = null;
    target.videoRedEnvelopeZenvetiaYuanBottom = null;
    target.videoRedEnvelopeBottomText = null;
    target.videoRedEnvelopeContent = null;
    target.videoRedEnvelopeLayoutTop = null;
    target.videoRedEnvelopeCanleImage = null;
  }
}
