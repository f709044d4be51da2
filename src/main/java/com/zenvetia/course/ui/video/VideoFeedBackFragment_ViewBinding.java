/*
 * Connects each @BindView field of VideoFeedBackFragment to its view in the inflated layout and
 * later clears those fields. The constructor looks up each id in the source view, checks its type
 * and assigns it directly to the fragment's field, so those fields cannot be private. unbind
 * reverses this by nulling every field and dropping the fragment reference, and it can succeed
 * only once per binding.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Implements Unbinder so whoever holds this object can release the views through unbind.
 */
public class VideoFeedBackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set in the constructor and nulled by unbind, which also serves as
   * the already-unbound flag.
   */
  private VideoFeedBackFragment target;

  /**
   * Runs on the UI thread, once per inflated view tree. Each lookup uses the R.id constant that
   * matches the R2.id in the fragment's annotation. findRequiredViewAsType throws when an id is
   * missing or its view has another type, and the message names the field from the description
   * string. Binding stops at that view, and only the fields before it are set.
   */
  @UiThread
  public VideoFeedBackFragment_ViewBinding(VideoFeedBackFragment target, View source) {
    this.target = target;

    target.beforeSumbitLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_no_sumbit_layout, "field 'beforeSumbitLayout'", RelativeLayout.class);
    target.fragmentVideoFeedbackImageInit = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_image_init, "field 'fragmentVideoFeedbackImageInit'", ImageView.class);
    target.fragmentVideoFeedbackAnnouncementLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_announcement_layout, "field 'fragmentVideoFeedbackAnnouncementLayout'", LinearLayout.class);
    target.fragmentVideoFeedbackAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_announcement_content, "field 'fragmentVideoFeedbackAnnouncementContent'", TextView.class);
    target.fragmentVideoFeedbackPromptLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_prompt_layout, "field 'fragmentVideoFeedbackPromptLayout'", RelativeLayout.class);
    // Both label areas are cast to LineAdaptiveLayout, so the layout must use that class or a
    // subclass at these ids.
    target.beforeTheCommentsSection = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_the_comments_section, "field 'beforeTheCommentsSection'", LineAdaptiveLayout.class);
    target.sumbitEdit = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbit_edit, "field 'sumbitEdit'", EditText.class);
    target.sumbitBtn = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbit_btn, "field 'sumbitBtn'", Button.class);
    target.beforSumbitRatingbar = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbit_ratingbar, "field 'beforSumbitRatingbar'", CustomRatingBar.class);
    target.sumbitingViewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbiting_image_layout, "field 'sumbitingViewLayout'", LinearLayout.class);
    target.sumbitingImage = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbiting_image, "field 'sumbitingImage'", ImageView.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_sumbiting_content, "field 'submitText'", TextView.class);
    target.afterSumbitLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_sumbit_layout, "field 'afterSumbitLayout'", RelativeLayout.class);
    target.fragmentVideoFeedbackAfterSumbitImage = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_sumbit_image, "field 'fragmentVideoFeedbackAfterSumbitImage'", ImageView.class);
    target.afterSumbitRatingbar = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_sumbit_ratingbar, "field 'afterSumbitRatingbar'", CustomRatingBar.class);
    target.fragmentVideoFeedbackAfterLineLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_line_layout, "field 'fragmentVideoFeedbackAfterLineLayout'", LinearLayout.class);
    target.afterMycontentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_after_mycontent_layout, "field 'afterMycontentLayout'", LineAdaptiveLayout.class);
    target.fragmentVideoFeedbackMyUpImage = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_my_up_image, "field 'fragmentVideoFeedbackMyUpImage'", ImageView.class);
    target.afterMyContent = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_my_content, "field 'afterMyContent'", TextView.class);
    target.afterMyEditContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_my_edit_content_layout, "field 'afterMyEditContentLayout'", RelativeLayout.class);
    target.llNoDate = Utils.findRequiredViewAsType(source, R.id.fragment_video_feedback_no_data, "field 'llNoDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFeedBackFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the fragment's view fields are null, so none of its methods that touch views
    // may run after unbinding.
    this.target = null;

    target.beforeSumbitLayout = null;
    target.fragmentVideoFeedbackImageInit = null;
    target.fragmentVideoFeedbackAnnouncementLayout = null;
    target.fragmentVideoFeedbackAnnouncementContent = null;
    target.fragmentVideoFeedbackPromptLayout = null;
    target.beforeTheCommentsSection = null;
    target.sumbitEdit = null;
    target.sumbitBtn = null;
    target.beforSumbitRatingbar = null;
    target.sumbitingViewLayout = null;
    target.sumbitingImage = null;
    target.submitText = null;
    target.afterSumbitLayout = null;
    target.fragmentVideoFeedbackAfterSumbitImage = null;
    target.afterSumbitRatingbar = null;
    target.fragmentVideoFeedbackAfterLineLayout = null;
    target.afterMycontentLayout = null;
    target.fragmentVideoFeedbackMyUpImage = null;
    target.afterMyContent = null;
    target.afterMyEditContentLayout = null;
    target.llNoDate = null;
  }
}
