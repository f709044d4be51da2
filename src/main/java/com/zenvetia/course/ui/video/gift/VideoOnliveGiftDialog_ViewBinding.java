/*
 * Binds the gift dialog's fields to views found by id in its layout, and clears them again in
 * unbind. The one-argument constructor searches the dialog window's decor view, so the dialog must
 * already have its content view set. A missing id, or a view of another type, makes the lookup
 * throw with the field's name. unbind works only once: it drops the dialog reference and sets
 * every bound field back to null.
 */
package com.zenvetia.course.ui.video.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoOnliveGiftDialog_ViewBinding implements Unbinder {
  private VideoOnliveGiftDialog target;

  @UiThread
  public VideoOnliveGiftDialog_ViewBinding(VideoOnliveGiftDialog target) {
    // Delegates to the two-argument form with the decor view as the search root, which covers the
    // whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOnliveGiftDialog_ViewBinding(VideoOnliveGiftDialog target, View source) {
    this.target = target;

    // Each field must accept the listed class. The field-name string is used only in the error
    // message when a lookup fails.
    target.itemVideoGiftDialogImageInstructions = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_image_instructions, "field 'itemVideoGiftDialogImageInstructions'", ImageView.class);
    target.itemVideoGiftDialogMyShangdeYuan = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_my_shangde_yuan, "field 'itemVideoGiftDialogMyShangdeYuan'", TextView.class);
    target.itemVideoGiftDialogSendGiftBtn = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_send_gift_btn, "field 'itemVideoGiftDialogSendGiftBtn'", Button.class);
    target.itemVideoGiftDialogInstaructionsLayout = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_instaructions_layout, "field 'itemVideoGiftDialogInstaructionsLayout'", RelativeLayout.class);
    // This field receives a ViewPager, so the dialog's field must be that type or a supertype of
    // it.
    target.itemVideoGiftDialogGiftShowLayout = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_show_layout, "field 'itemVideoGiftDialogGiftShowLayout'", ViewPager.class);
    target.itemVideoGiftDialogGiftShowRelativelayout = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_show_relativelayout, "field 'itemVideoGiftDialogGiftShowRelativelayout'", RelativeLayout.class);
    // Several fields are named differently from their ids: giftEffects, clickText, showGiftLayout,
    // emptyImage, emptyText, mLlDot and the effects fields below. When editing the layout, search
    // by id rather than by field name.
    target.giftEffects = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_show_gift_effects, "field 'giftEffects'", ImageView.class);
    // Looked up as the package's VideoOnliveGiftMagicTextView, so the layout must declare that
    // custom view for this id.
    target.itemVideoGiftDialogShowGiftText = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_show_gift_text, "field 'itemVideoGiftDialogShowGiftText'", VideoOnliveGiftMagicTextView.class);
    target.clickText = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_continuous_click_text, "field 'clickText'", TextView.class);
    target.itemVideoGiftDialogGiftContinuousClickLayout = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_continuous_click_layout, "field 'itemVideoGiftDialogGiftContinuousClickLayout'", RelativeLayout.class);
    target.showGiftLayout = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_show_gift_layout, "field 'showGiftLayout'", RelativeLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_empty_text, "field 'emptyText'", TextView.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_gift_show_dot_layout, "field 'mLlDot'", LinearLayout.class);
    target.rlEffectsLayout = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_effects_layout, "field 'rlEffectsLayout'", RelativeLayout.class);
    target.txEffects = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_effects_text, "field 'txEffects'", TextView.class);
    // Despite its name, txEffectsImage is bound as a TextView.
    target.txEffectsImage = Utils.findRequiredViewAsType(source, R.id.item_video_gift_dialog_effects_image, "field 'txEffectsImage'", TextView.class);
    // These last two ids do not share the item_video_gift_dialog prefix: dialog_back and
    // iv_more_operation_gift.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'ivBack'", ImageView.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.iv_more_operation_gift, "field 'ivMoreOperation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOnliveGiftDialog target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list needs the
    // same entry in the other.
    target.itemVideoGiftDialogImageInstructions = null;
    target.itemVideoGiftDialogMyShangdeYuan = null;
    target.itemVideoGiftDialogSendGiftBtn = null;
    target.itemVideoGiftDialogInstaructionsLayout = null;
    target.itemVideoGiftDialogGiftShowLayout = null;
    target.itemVideoGiftDialogGiftShowRelativelayout = null;
    target.giftEffects = null;
    target.itemVideoGiftDialogShowGiftText = null;
    target.clickText = null;
    target.itemVideoGiftDialogGiftContinuousClickLayout = null;
    target.showGiftLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.mLlDot = null;
    target.rlEffectsLayout = null;
    target.txEffects = null;
    target.txEffectsImage = null;
    target.ivBack = null;
    target.ivMoreOperation = null;
  }
}
