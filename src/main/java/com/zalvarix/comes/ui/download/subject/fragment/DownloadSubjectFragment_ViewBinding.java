/*
 * Binds DownloadSubjectFragment's list, empty-state layout and empty-state text from the
 * fragment's inflated view, and unbind later clears those fields again.
 */
package com.zalvarix.comes.ui.download.subject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

/**
 * Fills the view fields from the inflated layout. findRequiredViewAsType throws if an id is
 * missing or the view has another type.
 */
public class DownloadSubjectFragment_ViewBinding implements Unbinder {
  private DownloadSubjectFragment target;

  @UiThread
  public DownloadSubjectFragment_ViewBinding(DownloadSubjectFragment target, View source) {
    // Kept so unbind can reach the fragment; null afterwards marks the binding as used up.
    this.target = target;

    target.rvDownloadList = Utils.findRequiredViewAsType(source, R.id.rv_download_list, "field 'rvDownloadList'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSubjectFragment target = this.target;
    // A second unbind throws, so each binding instance can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read null until a new binding fills them.
    target.rvDownloadList = null;
    target.llEmpty = null;
    target.tvEmpty = null;
  }
}
