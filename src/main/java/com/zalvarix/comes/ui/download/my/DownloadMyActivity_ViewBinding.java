/*
 * Connects DownloadMyActivity's annotated fields to views found by id under a source view, and
 * sends clicks on the back button to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the source. unbind clears all of this and may run
 * once; a second call throws.
 */
package com.zalvarix.comes.ui.download.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class DownloadMyActivity_ViewBinding implements Unbinder {
  private DownloadMyActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed here.
   */
  private View viewSource;

  @UiThread
  public DownloadMyActivity_ViewBinding(DownloadMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadMyActivity_ViewBinding(final DownloadMyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.seekBar = Utils.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tv_seek, "field 'tvSeek'", TextView.class);
    target.seekBarDisk = Utils.findRequiredViewAsType(source, R.id.seek_bar_disk, "field 'seekBarDisk'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadMyActivity target = this.target;
    // The target field also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.seekBar = null;
    target.tvSeek = null;
    target.seekBarDisk = null;
    target.llEmpty = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
