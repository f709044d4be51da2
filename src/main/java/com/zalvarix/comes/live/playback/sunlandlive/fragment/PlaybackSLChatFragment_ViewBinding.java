/*
 * Looks up the chat fragment's list, swipe-to-refresh and empty-state views by id and assigns them
 * to its fields; unbind clears those fields and may be called only once.
 */
package com.zalvarix.comes.live.playback.sunlandlive.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class PlaybackSLChatFragment_ViewBinding implements Unbinder {
  private PlaybackSLChatFragment target;

  @UiThread
  public PlaybackSLChatFragment_ViewBinding(PlaybackSLChatFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has a different type; the
    // quoted text names the field in that failure.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackSLChatFragment target = this.target;
    // this.target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
  }
}
