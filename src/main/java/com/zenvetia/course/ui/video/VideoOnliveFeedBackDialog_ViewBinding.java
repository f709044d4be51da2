/*
 * Links VideoOnliveFeedBackDialog's @BindView fields to views in its layout and clears them again.
 * The one-argument constructor searches the dialog window's decor view, so setContentView must
 * have run first. Every lookup is required: a missing id or a view of the wrong type makes
 * Utils.findRequiredViewAsType throw, naming the field in its message. unbind sets every field to
 * null and may be called only once.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

/**
 * As an Unbinder, the object can later release the dialog's view references through unbind.
 */
public class VideoOnliveFeedBackDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were cleared.
   */
  private VideoOnliveFeedBackDialog target;

  @UiThread
  public VideoOnliveFeedBackDialog_ViewBinding(VideoOnliveFeedBackDialog target) {
    // Uses the decor view of the dialog's window as the root to search, so the lookups see the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOnliveFeedBackDialog_ViewBinding(VideoOnliveFeedBackDialog target, View source) {
    // The fields are assigned directly on the target, which is why the dialog declares them
    // without private.
    this.target = target;

    // Looks up with R ids, which must match the R2 ids named in the dialog's annotations; the
    // quoted text only labels the field in an error message.
    target.itemVideoFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_title, "field 'itemVideoFeedbackTitle'", TextView.class);
    target.itemVideoFeedbackLine = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_line, "field 'itemVideoFeedbackLine'", TextView.class);
    target.itemVideoFeedbackVieoCardText = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_vieo_card_text, "field 'itemVideoFeedbackVieoCardText'", TextView.class);
    target.cardBtn = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_vieo_card_btn, "field 'cardBtn'", CheckBox.class);
    target.itemVideoFeedbackVideoCardLayout = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_video_card_layout, "field 'itemVideoFeedbackVideoCardLayout'", RelativeLayout.class);
    target.itemVideoFeedbackPptDelay = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_ppt_delay, "field 'itemVideoFeedbackPptDelay'", TextView.class);
    target.pptDelayBtn = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_ppt_delay_btn, "field 'pptDelayBtn'", CheckBox.class);
    target.itemVideoFeedbackPptDelayLayout = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_ppt_delay_layout, "field 'itemVideoFeedbackPptDelayLayout'", RelativeLayout.class);
    target.itemVideoFeedbackNoSound = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_no_sound, "field 'itemVideoFeedbackNoSound'", TextView.class);
    target.noSoundBtn = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_no_sound_btn, "field 'noSoundBtn'", CheckBox.class);
    target.itemVideoFeedbackNoSoundLayout = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_no_sound_layout, "field 'itemVideoFeedbackNoSoundLayout'", RelativeLayout.class);
    target.itemVideoFeedbackCrash = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_crash, "field 'itemVideoFeedbackCrash'", TextView.class);
    target.crashBtn = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_crash_btn, "field 'crashBtn'", CheckBox.class);
    target.itemVideoFeedbackCrashLayout = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_crash_layout, "field 'itemVideoFeedbackCrashLayout'", RelativeLayout.class);
    target.itemVideoFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_edit_text, "field 'itemVideoFeedbackEditText'", EditText.class);
    target.itemVideoFeedbackSendBtn = Utils.findRequiredViewAsType(source, R.id.item_video_feedback_send_btn, "field 'itemVideoFeedbackSendBtn'", Button.class);
    target.viewEditTextNum = Utils.findRequiredViewAsType(source, R.id.view_feed_back_edittext_num, "field 'viewEditTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOnliveFeedBackDialog target = this.target;
    // A second call to unbind fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After this point the dialog must not touch its views; sendDataForNet or the text watcher
    // would then throw on null fields.
    target.itemVideoFeedbackTitle = null;
    target.itemVideoFeedbackLine = null;
    target.itemVideoFeedbackVieoCardText = null;
    target.cardBtn = null;
    target.itemVideoFeedbackVideoCardLayout = null;
    target.itemVideoFeedbackPptDelay = null;
    target.pptDelayBtn = null;
    target.itemVideoFeedbackPptDelayLayout = null;
    target.itemVideoFeedbackNoSound = null;
    target.noSoundBtn = null;
    target.itemVideoFeedbackNoSoundLayout = null;
    target.itemVideoFeedbackCrash = null;
    target.crashBtn = null;
    target.itemVideoFeedbackCrashLayout = null;
    target.itemVideoFeedbackEditText = null;
    target.itemVideoFeedbackSendBtn = null;
    target.viewEditTextNum = null;
  }
}
