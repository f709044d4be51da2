/*
 * Binding class in ButterKnife's generated form: it assigns the playback chat fragment's list,
 * refresh layout and empty view from the inflated layout, and clears them again in unbind. There
 * are no click bindings, so unbind only nulls fields.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.chat;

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

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackSLChatFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
  }
}
