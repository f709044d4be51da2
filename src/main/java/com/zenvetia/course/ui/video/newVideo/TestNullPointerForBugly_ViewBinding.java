/*
 * Butterknife binder for TestNullPointerForBugly. The constructor finds the root RelativeLayout
 * and the ViewPager by id in the given view tree and assigns them to the activity's fields; unbind
 * clears them again. The one-argument constructor uses the decor view, so it only works after the
 * content view is set. A second unbind throws IllegalStateException.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class TestNullPointerForBugly_ViewBinding implements Unbinder {
  private TestNullPointerForBugly target;

  @UiThread
  public TestNullPointerForBugly_ViewBinding(TestNullPointerForBugly target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestNullPointerForBugly_ViewBinding(TestNullPointerForBugly target, View source) {
    this.target = target;

    target.textNullPointBuglyActivity = Utils.findRequiredViewAsType(source, R.id.text_null_point_bugly_activity, "field 'textNullPointBuglyActivity'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.text_null_point_bugly_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestNullPointerForBugly target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNullPointBuglyActivity = null;
    target.viewPager = null;
  }
}
