/*
 * Binds the views of a PlayBaseActivity layout into the activity's fields and wires up click
 * handling, then undoes both on unbind. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and stores it on the target. Ten of the views also get a
 * click listener that forwards to the one target.onClick, and this object keeps those views in its
 * own fields. unbind may run at most once after construction: it clears the target's view fields,
 * removes each stored listener and drops every reference it holds.
 */
package com.zalvarix.comes.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class PlayBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private PlayBaseActivity target;

  /**
   * Views that got a click listener, kept so unbind can detach it; exchangeView, networkChoiceView
   * and refreshView have no matching field on the target and exist here only for that purpose.
   */
  private View pptLayoutView;
  private View videoVisibleIvView;
  private View controlIvView;
  private View errorReloadIvView;
  private View goBackView;
  private View fullScreenView;
  private View tvSpeedView;
  private View exchangeView;
  private View networkChoiceView;
  private View refreshView;

  @UiThread
  public PlayBaseActivity_ViewBinding(PlayBaseActivity target) {
    // Uses the window's decor view as the root, so each id below is searched through the whole
    // window; the content view must already be set, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBaseActivity_ViewBinding(final PlayBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the description string if the id is
    // absent, and castView throws if the view is not the given class, so a layout missing any of
    // these ids fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.ppt_Layout, "field 'pptLayout' and method 'onClick'");
    target.pptLayout = Utils.castView(view, R.id.ppt_Layout, "field 'pptLayout'", RelativeLayout.class);
    pptLayoutView = view;
    // Every listener forwards to the same target.onClick, which receives the clicked view and so
    // must tell the buttons apart itself; the debouncing base class drops a click that comes too
    // soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pptContainer = Utils.findRequiredViewAsType(source, R.id.ppt_container, "field 'pptContainer'", FrameLayout.class);
    target.desktopVideoContainer = Utils.findRequiredViewAsType(source, R.id.desktop_video_container, "field 'desktopVideoContainer'", FrameLayout.class);
    target.videoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoViewContainer'", FrameLayout.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'linearContainer'", LinearLayout.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operation_btn_container, "field 'operationContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_visibility_iv, "field 'videoVisibleIv' and method 'onClick'");
    target.videoVisibleIv = Utils.castView(view, R.id.video_visibility_iv, "field 'videoVisibleIv'", ImageView.class);
    videoVisibleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seekbarLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'seekbarLayout'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.llMidController = Utils.findRequiredViewAsType(source, R.id.ll_mid_controller, "field 'llMidController'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.controller_iv, "field 'controlIv' and method 'onClick'");
    target.controlIv = Utils.castView(view, R.id.controller_iv, "field 'controlIv'", ImageView.class);
    controlIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_reload_iv, "field 'errorReloadIv' and method 'onClick'");
    // The reload control is bound as a RelativeLayout, so the element with this id must be that
    // type or a subclass, or castView throws.
    target.errorReloadIv = Utils.castView(view, R.id.error_reload_iv, "field 'errorReloadIv'", RelativeLayout.class);
    errorReloadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.total_duration, "field 'totalDuration'", TextView.class);
    target.currentDuration = Utils.findRequiredViewAsType(source, R.id.current_duration, "field 'currentDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.iv_go_back, "field 'goBack'", ImageView.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fullScreen_iv, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = Utils.castView(view, R.id.fullScreen_iv, "field 'fullScreen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlaybackMessageView = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mPlaybackMessageView'", PlaybackMessageView.class);
    view = Utils.findRequiredView(source, R.id.speed_iv, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = Utils.castView(view, R.id.speed_iv, "field 'tvSpeed'", ImageView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // exchange, network_choice_iv and iv_refresh only get click handling; the target keeps no
    // field for them and sees them only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_choice_iv, "method 'onClick'");
    networkChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides this must still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayBaseActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected even while this binding object is
    // still reachable.
    this.target = null;

    // Nulls every view field the constructor set, so activity code that runs after unbind must
    // null-check them.
    target.pptLayout = null;
    target.pptContainer = null;
    target.desktopVideoContainer = null;
    target.videoViewContainer = null;
    target.linearContainer = null;
    target.operationContainer = null;
    target.videoVisibleIv = null;
    target.seekbarLayout = null;
    target.seekBar = null;
    target.llMidController = null;
    target.controlIv = null;
    target.errorReloadIv = null;
    target.totalDuration = null;
    target.currentDuration = null;
    target.goBack = null;
    target.titleBar = null;
    target.fullScreen = null;
    target.mPlaybackMessageView = null;
    target.tvSpeed = null;

    // Each listener holds the target, so detaching them keeps the views from holding on to the
    // activity.
    pptLayoutView.setOnClickListener(null);
    pptLayoutView = null;
    videoVisibleIvView.setOnClickListener(null);
    videoVisibleIvView = null;
    controlIvView.setOnClickListener(null);
    controlIvView = null;
    errorReloadIvView.setOnClickListener(null);
    errorReloadIvView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    networkChoiceView.setOnClickListener(null);
    networkChoiceView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
