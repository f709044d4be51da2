/*
 * Connects the playback activity's views to its fields by resource id, and sends clicks on nine of
 * them to the activity's single onClick(View). The constructor looks up each required view in the
 * source view and type-checks it where the activity has a field for it. It keeps every clickable
 * view in a private field so that unbind can later detach the listeners. unbind clears those
 * listeners and all seventeen activity view fields, and may run only once per binding, because a
 * second call throws IllegalStateException.
 */
package com.zalvarix.comes.live.playback.sunlandlive;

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
import com.zalvarix.comes.live.playback.PlaybackMessageView;

public class PlaybackSLActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PlaybackSLActivity target;

  /**
   * Each view given a click listener is kept here, because unbind needs the view again to remove
   * that listener.
   */
  private View pptLayoutBound;

  private View videoVisibilityBound;

  private View controllerBound;

  private View goBackBound;

  private View fullScreenBound;

  private View speedBound;

  private View exchangeBound;

  private View networkChoiceBound;

  private View refreshBound;

  @UiThread
  public PlaybackSLActivity_ViewBinding(PlaybackSLActivity target) {
    // The window's decor view is the default search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackSLActivity_ViewBinding(final PlaybackSLActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent from source; the quoted text names the field and
    // method that needed the view, for that failure message.
    view = Utils.findRequiredView(source, R.id.ppt_Layout, "field 'pptLayout' and method 'onClick'");
    // The view must be a RelativeLayout, otherwise the cast check fails rather than assigning a
    // wrong type.
    target.pptLayout = Utils.castView(view, R.id.ppt_Layout, "field 'pptLayout'", RelativeLayout.class);
    pptLayoutBound = view;
    // A debouncing listener holds back further clicks until the main thread handles its posted
    // re-enable, so rapid repeat taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, so the activity must tell the source apart
        // by v, for example by its id.
        target.onClick(v);
      }
    });
    // Views with no click handler need only a type-checked lookup, so they keep no private
    // reference here.
    target.pptContainer = Utils.findRequiredViewAsType(source, R.id.ppt_container, "field 'pptContainer'", FrameLayout.class);
    target.desktopVideoContainer = Utils.findRequiredViewAsType(source, R.id.desktop_video_container, "field 'desktopVideoContainer'", FrameLayout.class);
    target.videoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoViewContainer'", FrameLayout.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'linearContainer'", LinearLayout.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operation_btn_container, "field 'operationContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_visibility_iv, "field 'videoVisibleIv' and method 'onClick'");
    target.videoVisibleIv = Utils.castView(view, R.id.video_visibility_iv, "field 'videoVisibleIv'", ImageView.class);
    videoVisibilityBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.seekbarLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'seekbarLayout'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.controller_iv, "field 'controlIv' and method 'onClick'");
    target.controlIv = Utils.castView(view, R.id.controller_iv, "field 'controlIv'", ImageView.class);
    controllerBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.total_duration, "field 'totalDuration'", TextView.class);
    target.currentDuration = Utils.findRequiredViewAsType(source, R.id.current_duration, "field 'currentDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.iv_go_back, "field 'goBack'", ImageView.class);
    goBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fullScreen_iv, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = Utils.castView(view, R.id.fullScreen_iv, "field 'fullScreen'", ImageView.class);
    fullScreenBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlaybackMessageView = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mPlaybackMessageView'", PlaybackMessageView.class);
    view = Utils.findRequiredView(source, R.id.speed_iv, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = Utils.castView(view, R.id.speed_iv, "field 'tvSpeed'", ImageView.class);
    speedBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The exchange, network choice and refresh views have no activity field, so these private
    // references are the only handle that unbind has on them.
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    exchangeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_choice_iv, "method 'onClick'");
    networkChoiceBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    refreshBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared first, so that any later call fails the null
    // check below.
    PlaybackSLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.pptLayout = null;
    target.pptContainer = null;
    target.desktopVideoContainer = null;
    target.videoViewContainer = null;
    target.linearContainer = null;
    target.operationContainer = null;
    target.videoVisibleIv = null;
    target.seekbarLayout = null;
    target.seekBar = null;
    target.controlIv = null;
    target.totalDuration = null;
    target.currentDuration = null;
    target.goBack = null;
    target.titleBar = null;
    target.fullScreen = null;
    target.mPlaybackMessageView = null;
    target.tvSpeed = null;

    // Removing each listener matters because the anonymous listeners reference the activity;
    // without this, the views would keep the activity reachable.
    pptLayoutBound.setOnClickListener(null);
    pptLayoutBound = null;
    videoVisibilityBound.setOnClickListener(null);
    videoVisibilityBound = null;
    controllerBound.setOnClickListener(null);
    controllerBound = null;
    goBackBound.setOnClickListener(null);
    goBackBound = null;
    fullScreenBound.setOnClickListener(null);
    fullScreenBound = null;
    speedBound.setOnClickListener(null);
    speedBound = null;
    exchangeBound.setOnClickListener(null);
    exchangeBound = null;
    networkChoiceBound.setOnClickListener(null);
    networkChoiceBound = null;
    refreshBound.setOnClickListener(null);
    refreshBound = null;
  }
}
