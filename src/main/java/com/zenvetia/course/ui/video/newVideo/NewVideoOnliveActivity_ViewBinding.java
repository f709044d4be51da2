/*
 * Butterknife view binder for NewVideoOnliveActivity. The two-argument constructor looks up each
 * view the activity needs by resource id in a given view tree and writes it straight into the
 * activity's fields. unbind sets the same fields back to null. The one-argument constructor uses
 * the window's decor view as that tree, so binding must happen after the activity's content view
 * has been set. A binder holds one target and can be unbound only once; after that the activity's
 * view fields are null, and dereferencing them throws NullPointerException.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiahulian.player.BJPlayerView;
import com.gensee.view.ChatEditText;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.GenseeVideoLayout;
import com.zenvetia.course.ui.video.gift.VideoOnliveFullScreenAnimation;

/**
 * The fields of NewVideoOnliveActivity are assigned directly, so they cannot be private there.
 * This class sits in the same package as the activity so it can reach them.
 */
public class NewVideoOnliveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private NewVideoOnliveActivity target;

  /**
   * Binds against the decor view, which holds the whole window including the layout set by
   * setContentView. Called before setContentView, the first lookup fails.
   */
  @UiThread
  public NewVideoOnliveActivity_ViewBinding(NewVideoOnliveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit source tree, so the views can be found in any view that contains them, not
   * only the window. The order of the lookups below does not change the result.
   */
  @UiThread
  public NewVideoOnliveActivity_ViewBinding(NewVideoOnliveActivity target, View source) {
    // Stored first so that unbind can later find the activity whose fields it must clear.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description string,
    // when the id is absent or the view has another class. A layout that drops or retypes a view
    // therefore fails here at bind time instead of with a later NullPointerException.
    target.rlFullRightChatLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_video_layout, "field 'rlFullRightChatLayout'", RelativeLayout.class);
    target.rlFullRightBottomChatBtn = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_bottom_chat_btn, "field 'rlFullRightBottomChatBtn'", LinearLayout.class);
    target.rlFullRightBottomQuizzesBtn = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_bottom_quizzes_btn, "field 'rlFullRightBottomQuizzesBtn'", RelativeLayout.class);
    target.rlFullRightBottomLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_bottom_layout, "field 'rlFullRightBottomLayout'", LinearLayout.class);
    target.rlFullRightCenterLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_center_layout, "field 'rlFullRightCenterLayout'", RelativeLayout.class);
    target.activityNewVideoRightLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_layout, "field 'activityNewVideoRightLayout'", RelativeLayout.class);
    target.rlPptView = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_docview, "field 'rlPptView'", RelativeLayout.class);
    target.rlPptViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_docview_layout, "field 'rlPptViewLayout'", RelativeLayout.class);
    target.activityNewVideoRlFloat = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_float, "field 'activityNewVideoRlFloat'", RelativeLayout.class);
    target.rlFullMainLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_mainvideo, "field 'rlFullMainLayout'", RelativeLayout.class);
    target.rlwindowLayoutVideo = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_window, "field 'rlwindowLayoutVideo'", RelativeLayout.class);
    target.rlwindowLayoutCloseBtn = Utils.findRequiredViewAsType(source, R.id.activity_new_video_close_teacher, "field 'rlwindowLayoutCloseBtn'", ImageView.class);
    // The view at this id must be a GenseeVideoLayout or a subclass, not just any RelativeLayout,
    // or binding throws.
    target.rlwindowLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_window_layout, "field 'rlwindowLayout'", GenseeVideoLayout.class);
    target.rlMainChatLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_rl_chat_layout, "field 'rlMainChatLayout'", RelativeLayout.class);
    target.giftShowLayout = Utils.findRequiredViewAsType(source, R.id.activity_gensee_video_gift_show_layout, "field 'giftShowLayout'", LinearLayout.class);
    // Custom view classes such as this animation view are checked by class, so the layout must
    // declare exactly this type or a subclass at this id.
    target.fullScreenAnimLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_gift_full_screen_anim_layout, "field 'fullScreenAnimLayout'", VideoOnliveFullScreenAnimation.class);
    target.fullScreenLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_gift_full_screen_anim, "field 'fullScreenLayout'", RelativeLayout.class);
    target.videoLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_loading_layout, "field 'videoLoadingLayout'", RelativeLayout.class);
    target.pptLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_ppt_loading_layout, "field 'pptLoadingLayout'", ImageView.class);
    // Only the field is filled here; nothing in the binder starts or configures the player view.
    target.bjPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_new_baijia_video_player, "field 'bjPlayerView'", BJPlayerView.class);
    target.rlFullChatLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_chat_layout, "field 'rlFullChatLayout'", RelativeLayout.class);
    target.rlFullEditTextLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_chatroom_left_view, "field 'rlFullEditTextLayout'", RelativeLayout.class);
    target.btnSendMsg = Utils.findRequiredViewAsType(source, R.id.activity_video_chatroom_btn_send, "field 'btnSendMsg'", Button.class);
    // The message input must be declared as ChatEditText in the layout for the cast to succeed.
    target.etForFullMsg = Utils.findRequiredViewAsType(source, R.id.activity_video_chatroom_et_message, "field 'etForFullMsg'", ChatEditText.class);
    target.ivForFullEmoji = Utils.findRequiredViewAsType(source, R.id.activity_video_chatroom_iv_emoji, "field 'ivForFullEmoji'", ImageView.class);
    target.txFullRightBtn = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_bottom_feed_back_btn, "field 'txFullRightBtn'", LinearLayout.class);
    target.llVideoSwitch = Utils.findRequiredViewAsType(source, R.id.activity_new_video_ll_switch, "field 'llVideoSwitch'", LinearLayout.class);
    target.btNewVideoIntrod = Utils.findRequiredViewAsType(source, R.id.activity_new_video_tab_introd, "field 'btNewVideoIntrod'", RelativeLayout.class);
    target.btNewVideoChat = Utils.findRequiredViewAsType(source, R.id.activity_new_video_tab_chat, "field 'btNewVideoChat'", RelativeLayout.class);
    target.viewIntrodText = Utils.findRequiredViewAsType(source, R.id.activity_new_video_tab_introd_text, "field 'viewIntrodText'", TextView.class);
    // findRequiredView skips the type check and returns a plain View, so any view class at this id
    // is accepted; it still throws if the id is missing.
    target.viewIntrodView = Utils.findRequiredView(source, R.id.activity_new_video_tab_introd_view, "field 'viewIntrodView'");
    target.viewChatText = Utils.findRequiredViewAsType(source, R.id.activity_new_video_tab_chat_text, "field 'viewChatText'", TextView.class);
    target.viewChatView = Utils.findRequiredView(source, R.id.activity_new_video_tab_chat_view, "field 'viewChatView'");
    // This is the android.support.v4 ViewPager class, and the view in the layout must be that
    // class for the cast to succeed.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_new_video_viewpager, "field 'viewPager'", ViewPager.class);
    target.rlFreeLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_free_view_layout, "field 'rlFreeLayout'", RelativeLayout.class);
    target.onliveLoadingPb = Utils.findRequiredViewAsType(source, R.id.activity_new_video_loading_image, "field 'onliveLoadingPb'", ProgressBar.class);
    target.onliveLoadingContent = Utils.findRequiredViewAsType(source, R.id.activity_new_immediately_text, "field 'onliveLoadingContent'", TextView.class);
    target.onliveLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_new_video_image, "field 'onliveLoadingView'", ImageView.class);
    // quizzess is bound as a TextView, so the view at this id must be a TextView or a subclass.
    target.quizzess = Utils.findRequiredViewAsType(source, R.id.item_video_video_onlive_quizzes_image, "field 'quizzess'", TextView.class);
    target.imRightBottomQuizzes = Utils.findRequiredViewAsType(source, R.id.activity_new_video_right_bottom_quizzes_im, "field 'imRightBottomQuizzes'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_video_mainvideo, "field 'mainLayout'", RelativeLayout.class);
    target.flMoreOperation = Utils.findRequiredViewAsType(source, R.id.fl_more_operation_act_new_video, "field 'flMoreOperation'", FrameLayout.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.activity_new_video_iv_more_operation, "field 'ivMoreOperation'", ImageView.class);
    target.ivQuizzess = Utils.findRequiredViewAsType(source, R.id.activity_new_video_iv_quizzess, "field 'ivQuizzess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoOnliveActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's own reference lets the activity be collected even if the binder object
    // is kept somewhere.
    this.target = null;

    // Nulling every bound field releases the view tree from the activity. Each field set in the
    // constructor has a matching line here, so a new binding needs a line in both places.
    target.rlFullRightChatLayout = null;
    target.rlFullRightBottomChatBtn = null;
    target.rlFullRightBottomQuizzesBtn = null;
    target.rlFullRightBottomLayout = null;
    target.rlFullRightCenterLayout = null;
    target.activityNewVideoRightLayout = null;
    target.rlPptView = null;
    target.rlPptViewLayout = null;
    target.activityNewVideoRlFloat = null;
    target.rlFullMainLayout = null;
    target.rlwindowLayoutVideo = null;
    target.rlwindowLayoutCloseBtn = null;
    target.rlwindowLayout = null;
    target.rlMainChatLayout = null;
    target.giftShowLayout = null;
    target.fullScreenAnimLayout = null;
    target.fullScreenLayout = null;
    target.videoLoadingLayout = null;
    target.pptLoadingLayout = null;
    target.bjPlayerView = null;
    target.rlFullChatLayout = null;
    target.rlFullEditTextLayout = null;
    target.btnSendMsg = null;
    target.etForFullMsg = null;
    target.ivForFullEmoji = null;
    target.txFullRightBtn = null;
    target.llVideoSwitch = null;
    target.btNewVideoIntrod = null;
    target.btNewVideoChat = null;
    target.viewIntrodText = null;
    target.viewIntrodView = null;
    target.viewChatText = null;
    target.viewChatView = null;
    target.viewPager = null;
    target.rlFreeLayout = null;
    target.onliveLoadingPb = null;
    target.onliveLoadingContent = null;
    target.onliveLoadingView = null;
    target.quizzess = null;
    target.imRightBottomQuizzes = null;
    target.mainLayout = null;
    target.flMoreOperation = null;
    target.ivMoreOperation = null;
    target.ivQuizzess = null;
  }
}
