/*
 * Connects a NewVideoMissedFragment's view fields to the views of an inflated layout, then later
 * clears them. The constructor looks up each view by resource id inside the given source view and
 * casts it to the field's type. unbind nulls the same eight fields, and it can succeed only once
 * per binding object.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;

public class NewVideoMissedFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewVideoMissedFragment target;

  @UiThread
  public NewVideoMissedFragment_ViewBinding(NewVideoMissedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.activityZalrerexVideoReadBookImage = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_read_book_image, "field 'activityZalrerexVideoReadBookImage'", SimpleDraweeView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_teacher_name, "field 'teacherName'", TextView.class);
    target.txCourseTime = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_recommended_course_time, "field 'txCourseTime'", TextView.class);
    target.recommendedReadTime = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_recommended_read_time, "field 'recommendedReadTime'", TextView.class);
    target.activityZalrerexVideoMakeTitle = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_make_title, "field 'activityZalrerexVideoMakeTitle'", RelativeLayout.class);
    target.btnfeedBackLayout = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_course_feed_back_layout, "field 'btnfeedBackLayout'", LinearLayout.class);
    target.pdfWebView = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_make_missed_webview, "field 'pdfWebView'", WebView.class);
    target.missedPro = Utils.findRequiredViewAsType(source, R.id.activity_zalrerex_video_make_missed_pro, "field 'missedPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoMissedFragment target = this.target;
    // A second unbind call finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so it stops holding the
    // view hierarchy after unbinding.
    target.activityZalrerexVideoReadBookImage = null;
    target.teacherName = null;
    target.txCourseTime = null;
    target.recommendedReadTime = null;
    target.activityZalrerexVideoMakeTitle = null;
    target.btnfeedBackLayout = null;
    target.pdfWebView = null;
    target.missedPro = null;
  }
}
