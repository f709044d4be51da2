/*
 * Connects DownloadListActivity's annotated fields to views in its layout and routes clicks on
 * four of them to target.onClick. The constructor looks each view up by id and casts it to the
 * field's type. For the clickable ones it keeps the view so unbind can detach the listener later.
 * unbind clears the fields and listeners and may run only once per binding.
 */
package com.zalvarix.comes.ui.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class DownloadListActivity_ViewBinding implements Unbinder {
  private DownloadListActivity target;

  private View btnEditClickView;

  private View imBackClickView;

  private View btnAllSelectClickView;

  private View btnDeleteClickView;

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadListActivity_ViewBinding(final DownloadListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views take no click handler, so the typed lookup suffices and no reference is
    // kept.
    target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'downloadRecyclerView'", RecyclerView.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'bottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_all_select, "field 'btnAllSelect' and method 'onClick'");
    target.btnAllSelect = Utils.castView(view, R.id.btn_all_select, "field 'btnAllSelect'", TextView.class);
    btnAllSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEdit = null;
    target.imBack = null;
    target.downloadRecyclerView = null;
    target.bottomMenu = null;
    target.btnAllSelect = null;
    target.btnDelete = null;
    target.layoutEmpty = null;

    // Listeners are removed from the kept views because each one captured the activity through
    // target.
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    btnAllSelectClickView.setOnClickListener(null);
    btnAllSelectClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
  }
}
