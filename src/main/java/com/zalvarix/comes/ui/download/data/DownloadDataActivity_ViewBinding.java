/*
 * Connects DownloadDataActivity's annotated fields to views under a given root and routes clicks
 * on eight of them to onViewClicked. The constructor looks up each view by id and assigns it to
 * the target's field with a type check. For each clickable view it also keeps the view in a field
 * of its own and installs a DebouncingOnClickListener. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.zalvarix.comes.ui.download.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class DownloadDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DownloadDataActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View imBackView;

  private View tabTxt1View;

  private View tabTxt2View;

  private View tabTxt3View;

  private View tabTxt4View;

  private View tabTxt5View;

  private View btnDownloadAllView;

  private View btnMyDownloadView;

  @UiThread
  public DownloadDataActivity_ViewBinding(DownloadDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadDataActivity_ViewBinding(final DownloadDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are assigned directly with findRequiredViewAsType, which does
    // the lookup and the type check in one call.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_txt_1, "field 'tabTxt1' and method 'onViewClicked'");
    target.tabTxt1 = Utils.castView(view, R.id.tab_txt_1, "field 'tabTxt1'", TextView.class);
    tabTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_txt_2, "field 'tabTxt2' and method 'onViewClicked'");
    target.tabTxt2 = Utils.castView(view, R.id.tab_txt_2, "field 'tabTxt2'", TextView.class);
    tabTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_txt_3, "field 'tabTxt3' and method 'onViewClicked'");
    target.tabTxt3 = Utils.castView(view, R.id.tab_txt_3, "field 'tabTxt3'", TextView.class);
    tabTxt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_txt_4, "field 'tabTxt4' and method 'onViewClicked'");
    target.tabTxt4 = Utils.castView(view, R.id.tab_txt_4, "field 'tabTxt4'", TextView.class);
    tabTxt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_txt_5, "field 'tabTxt5' and method 'onViewClicked'");
    target.tabTxt5 = Utils.castView(view, R.id.tab_txt_5, "field 'tabTxt5'", TextView.class);
    tabTxt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    // scrollBar is declared as a plain View, so it is assigned without a cast.
    target.scrollBar = Utils.findRequiredView(source, R.id.scrollbar_bar, "field 'scrollBar'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_download_all, "field 'btnDownloadAll' and method 'onViewClicked'");
    target.btnDownloadAll = Utils.castView(view, R.id.btn_download_all, "field 'btnDownloadAll'", RelativeLayout.class);
    btnDownloadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_download, "field 'btnMyDownload' and method 'onViewClicked'");
    target.btnMyDownload = Utils.castView(view, R.id.btn_my_download, "field 'btnMyDownload'", RelativeLayout.class);
    btnMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDataActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of touching a released activity.
    this.target = null;

    target.imBack = null;
    target.titleBar = null;
    target.tabTxt1 = null;
    target.tabTxt2 = null;
    target.tabTxt3 = null;
    target.tabTxt4 = null;
    target.tabTxt5 = null;
    target.tabLayout = null;
    target.scrollBar = null;
    target.viewPager = null;
    target.btnDownloadAll = null;
    target.txt = null;
    target.btnMyDownload = null;
    target.llBottomBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable; the stored views are then released as well.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tabTxt1View.setOnClickListener(null);
    tabTxt1View = null;
    tabTxt2View.setOnClickListener(null);
    tabTxt2View = null;
    tabTxt3View.setOnClickListener(null);
    tabTxt3View = null;
    tabTxt4View.setOnClickListener(null);
    tabTxt4View = null;
    tabTxt5View.setOnClickListener(null);
    tabTxt5View = null;
    btnDownloadAllView.setOnClickListener(null);
    btnDownloadAllView = null;
    btnMyDownloadView.setOnClickListener(null);
    btnMyDownloadView = null;
  }
}
