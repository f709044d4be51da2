/*
 * Looks up sixteen views by id and stores each one in the matching VideoEvaluationDilaog field,
 * then nulls all sixteen on unbind. The views cover a before-submit layout (rating bar, comment
 * list, edit box, button), an after-submit layout (its own rating bar and texts), a no-data
 * layout, and header views. Any missing id or wrong view type makes findRequiredViewAsType throw,
 * with the quoted field name in the message.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.ui.customView.CustomRatingBar;

public class VideoEvaluationDilaog_ViewBinding implements Unbinder {
  private VideoEvaluationDilaog target;

  @UiThread
  public VideoEvaluationDilaog_ViewBinding(VideoEvaluationDilaog target) {
    // The decor view holds whatever setContentView installed, so this constructor only finds the
    // views once the dialog's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEvaluationDilaog_ViewBinding(VideoEvaluationDilaog target, View source) {
    this.target = target;

    // The field names keep their spellings, such as beforSumbitRatingbar and sumbitEdit. The
    // quoted strings only feed the exception text, so renaming a field means changing the dialog
    // and these lines together.
    target.beforeSumbitLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_no_sumbit_layout, "field 'beforeSumbitLayout'", RelativeLayout.class);
    target.beforSumbitRatingbar = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbit_ratingbar, "field 'beforSumbitRatingbar'", CustomRatingBar.class);
    target.fragmentVideoFeedbackAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_announcement_content, "field 'fragmentVideoFeedbackAnnouncementContent'", TextView.class);
    target.fragmentVideoFeedbackImageInitLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_image_init_layout, "field 'fragmentVideoFeedbackImageInitLayout'", RelativeLayout.class);
    target.beforeTheCommentsSection = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_the_comments_section, "field 'beforeTheCommentsSection'", RecyclerView.class);
    target.sumbitEdit = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbit_edit, "field 'sumbitEdit'", EditText.class);
    target.sumbitBtn = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbit_btn, "field 'sumbitBtn'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'ivBack'", ImageView.class);
    target.ivCloseMoreOperation = Utils.findRequiredViewAsType(source, R.id.iv_more_operation_feedback, "field 'ivCloseMoreOperation'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.afterSumbitRatingbar = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_sumbit_ratingbar, "field 'afterSumbitRatingbar'", CustomRatingBar.class);
    target.fragmentVideoFeedbackAfterBackText = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_back_text, "field 'fragmentVideoFeedbackAfterBackText'", TextView.class);
    target.afterMyContent = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_my_content, "field 'afterMyContent'", TextView.class);
    target.afterSumbitLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_sumbit_layout, "field 'afterSumbitLayout'", RelativeLayout.class);
    target.llNoDate = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_no_data, "field 'llNoDate'", LinearLayout.class);
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEvaluationDilaog target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, using any bound field of the dialog gives a NullPointerException until it is
    // bound again.
    target.beforeSumbitLayout = null;
    target.beforSumbitRatingbar = null;
    target.fragmentVideoFeedbackAnnouncementContent = null;
    target.fragmentVideoFeedbackImageInitLayout = null;
    target.beforeTheCommentsSection = null;
    target.sumbitEdit = null;
    target.sumbitBtn = null;
    target.ivBack = null;
    target.ivCloseMoreOperation = null;
    target.tvDescribe = null;
    target.afterSumbitRatingbar = null;
    target.fragmentVideoFeedbackAfterBackText = null;
    target.afterMyContent = null;
    target.afterSumbitLayout = null;
    target.llNoDate = null;
    target.dialog_title = null;
  }
}
