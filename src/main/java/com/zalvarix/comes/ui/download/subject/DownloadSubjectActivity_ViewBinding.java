/*
 * Generated ButterKnife binding for DownloadSubjectActivity. The constructor looks up each view
 * the activity declares, stores it in the matching field, and wires every clickable view to the
 * single onViewClicked handler. unbind reverses this: it nulls the fields and detaches the
 * listeners. It can run only once per binding.
 */
package com.zalvarix.comes.ui.download.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class DownloadSubjectActivity_ViewBinding implements Unbinder {
  private DownloadSubjectActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View imBackClickable;
  private View tvEditClickable;
  private View tabTxt1Clickable;
  private View tabTxt2Clickable;
  private View tabTxt3Clickable;
  private View tabTxt4Clickable;
  private View tabTxt5Clickable;
  private View btnAllSelectClickable;
  private View btnDeleteClickable;

  @UiThread
  public DownloadSubjectActivity_ViewBinding(DownloadSubjectActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // binding.
    this( target, target.getWindow().getDecorView() );
  }

  @UiThread
  public DownloadSubjectActivity_ViewBinding(final DownloadSubjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType( source, R.id.tv_title, "field 'tvTitle'", TextView.class );
    view = Utils.findRequiredView( source, R.id.im_back, "field 'imBack' and method 'onViewClicked'" );
    target.imBack = Utils.castView( view, R.id.im_back, "field 'imBack'", ImageView.class );
    imBackClickable = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards the click to the activity's shared handler.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'" );
    target.tvEdit = Utils.castView( view, R.id.tv_edit, "field 'tvEdit'", TextView.class );
    tvEditClickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    // The title bar is bound but has no click handling.
    target.titleBar = Utils.findRequiredViewAsType( source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class );
    view = Utils.findRequiredView( source, R.id.tab_txt_1, "field 'tabTxt1' and method 'onViewClicked'" );
    target.tabTxt1 = Utils.castView( view, R.id.tab_txt_1, "field 'tabTxt1'", TextView.class );
    tabTxt1Clickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tab_txt_2, "field 'tabTxt2' and method 'onViewClicked'" );
    target.tabTxt2 = Utils.castView( view, R.id.tab_txt_2, "field 'tabTxt2'", TextView.class );
    tabTxt2Clickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tab_txt_3, "field 'tabTxt3' and method 'onViewClicked'" );
    target.tabTxt3 = Utils.castView( view, R.id.tab_txt_3, "field 'tabTxt3'", TextView.class );
    tabTxt3Clickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tab_txt_4, "field 'tabTxt4' and method 'onViewClicked'" );
    target.tabTxt4 = Utils.castView( view, R.id.tab_txt_4, "field 'tabTxt4'", TextView.class );
    tabTxt4Clickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    view = Utils.findRequiredView( source, R.id.tab_txt_5, "field 'tabTxt5' and method 'onViewClicked'" );
    target.tabTxt5 = Utils.castView( view, R.id.tab_txt_5, "field 'tabTxt5'", TextView.class );
    tabTxt5Clickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    target.tabLayout = Utils.findRequiredViewAsType( source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class );
    // The indicator and the seek bar are bound as plain Views, so their layouts may use any view
    // type.
    target.scrollBar = Utils.findRequiredView( source, R.id.scrollbar_bar, "field 'scrollBar'" );
    // The layout must declare DownloadEditViewPager itself, or the cast fails and setScroll would
    // be unreachable.
    target.viewPager = Utils.findRequiredViewAsType( source, R.id.view_pager, "field 'viewPager'", DownloadEditViewPager.class );
    target.seekBar = Utils.findRequiredView( source, R.id.seek_bar, "field 'seekBar'" );
    target.tvSeek = Utils.findRequiredViewAsType( source, R.id.tv_seek, "field 'tvSeek'", TextView.class );
    target.seekBarDisk = Utils.findRequiredViewAsType( source, R.id.seek_bar_disk, "field 'seekBarDisk'", RelativeLayout.class );
    view = Utils.findRequiredView( source, R.id.btn_all_select, "field 'btnAllSelect' and method 'onViewClicked'" );
    target.btnAllSelect = Utils.castView( view, R.id.btn_all_select, "field 'btnAllSelect'", TextView.class );
    btnAllSelectClickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    view = Utils.findRequiredView( source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'" );
    target.btnDelete = Utils.castView( view, R.id.btn_delete, "field 'btnDelete'", TextView.class );
    btnDeleteClickable = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked( clicked );
      }
    } );
    target.llBottomMenu = Utils.findRequiredViewAsType( source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class );
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSubjectActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException( "Bindings already cleared." );
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.imBack = null;
    target.tvEdit = null;
    target.titleBar = null;
    target.tabTxt1 = null;
    target.tabTxt2 = null;
    target.tabTxt3 = null;
    target.tabTxt4 = null;
    target.tabTxt5 = null;
    target.tabLayout = null;
    target.scrollBar = null;
    target.viewPager = null;
    target.seekBar = null;
    target.tvSeek = null;
    target.seekBarDisk = null;
    target.btnAllSelect = null;
    target.btnDelete = null;
    target.llBottomMenu = null;

    // Each anonymous listener holds the activity, so it is detached from its view here as well.
    imBackClickable.setOnClickListener( null );
    imBackClickable = null;
    tvEditClickable.setOnClickListener( null );
    tvEditClickable = null;
    tabTxt1Clickable.setOnClickListener( null );
    tabTxt1Clickable = null;
    tabTxt2Clickable.setOnClickListener( null );
    tabTxt2Clickable = null;
    tabTxt3Clickable.setOnClickListener( null );
    tabTxt3Clickable = null;
    tabTxt4Clickable.setOnClickListener( null );
    tabTxt4Clickable = null;
    tabTxt5Clickable.setOnClickListener( null );
    tabTxt5Clickable = null;
    btnAllSelectClickable.setOnClickListener( null );
    btnAllSelectClickable = null;
    btnDeleteClickable.setOnClickListener( null );
    btnDeleteClickable = null;
  }
}
