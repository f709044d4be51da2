/*
 * Connects PlaybackMessageView's tab layouts, tab bars and arrow fields to views found under a
 * source view, and sends clicks on the four tab layouts to its onClick. unbind undoes both,
 * clearing the fields and detaching the listeners.
 */
package com.zalvarix.comes.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class PlaybackMessageView_ViewBinding implements Unbinder {
  private PlaybackMessageView target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View tab1ClickTarget;

  private View tab2ClickTarget;

  private View tab3ClickTarget;

  private View tab4ClickTarget;

  @UiThread
  public PlaybackMessageView_ViewBinding(PlaybackMessageView target) {
    // With one argument, the target view is itself the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public PlaybackMessageView_ViewBinding(final PlaybackMessageView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tab_layout_1, "field 'tab1' and method 'onClick'");
    target.tab1 = Utils.castView(view, R.id.tab_layout_1, "field 'tab1'", RelativeLayout.class);
    tab1ClickTarget = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap triggers one
    // tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_layout_2, "field 'tab2' and method 'onClick'");
    target.tab2 = Utils.castView(view, R.id.tab_layout_2, "field 'tab2'", RelativeLayout.class);
    tab2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_layout_3, "field 'tab3' and method 'onClick'");
    target.tab3 = Utils.castView(view, R.id.tab_layout_3, "field 'tab3'", RelativeLayout.class);
    tab3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_layout_4, "field 'tab4' and method 'onClick'");
    target.tab4 = Utils.castView(view, R.id.tab_layout_4, "field 'tab4'", RelativeLayout.class);
    tab4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The bars and the arrow are only looked up, not made clickable. imArrow is additionally
    // checked to be an ImageView.
    target.tabBar1 = Utils.findRequiredView(source, R.id.tab_bar_1, "field 'tabBar1'");
    target.tabBar2 = Utils.findRequiredView(source, R.id.tab_bar_2, "field 'tabBar2'");
    target.tabBar3 = Utils.findRequiredView(source, R.id.tab_bar_3, "field 'tabBar3'");
    target.tabBar4 = Utils.findRequiredView(source, R.id.tab_bar_4, "field 'tabBar4'");
    target.imArrow = Utils.findRequiredViewAsType(source, R.id.im_arrow, "field 'imArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackMessageView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tabBar1 = null;
    target.tabBar2 = null;
    target.tabBar3 = null;
    target.tabBar4 = null;
    target.imArrow = null;

    // Removing the listener stops these views from calling back into the released target.
    tab1ClickTarget.setOnClickListener(null);
    tab1ClickTarget = null;
    tab2ClickTarget.setOnClickListener(null);
    tab2ClickTarget = null;
    tab3ClickTarget.setOnClickListener(null);
    tab3ClickTarget = null;
    tab4ClickTarget.setOnClickListener(null);
    tab4ClickTarget = null;
  }
}
