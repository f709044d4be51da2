/*
 * Binding class in ButterKnife's generated form: its constructor looks up the chat fragment's
 * views in the inflated layout, assigns them to the fragment's fields and routes send-button
 * clicks to the fragment's onClick. unbind reverses this. It nulls the fields and detaches the
 * click listener, and it may run once per binding.
 */
package com.zalvarix.comes.live.fragment.zenvetia.live.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class LiveSLChatFragment_ViewBinding implements Unbinder {
  private LiveSLChatFragment target;

  private View btnImSendView;

  @UiThread
  public LiveSLChatFragment_ViewBinding(final LiveSLChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", LinearLayout.class);
    target.etImInput = Utils.findRequiredViewAsType(source, R.id.et_im_input, "field 'etImInput'", EditText.class);
    // The button is found once and kept in btnImSendView, because it is both a field and a click
    // source and unbind must clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_im_send, "field 'btnImSend' and method 'onClick'");
    target.btnImSend = Utils.castView(view, R.id.btn_im_send, "field 'btnImSend'", TextView.class);
    btnImSendView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, which guards
    // against double sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSLChatFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.etImInput = null;
    target.btnImSend = null;

    // Detaching the listener frees the anonymous class that holds the fragment, so the view no
    // longer references it.
    btnImSendView.setOnClickListener(null);
    btnImSendView = null;
  }
}
