/*
 * Binds QuestionBankGroupActivity's annotated fields to views found by id. It attaches click
 * listeners that forward to onViewClicked, and unbind clears all of it.
 */
package com.zalvarix.comes.questionbank.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class QuestionBankGroupActivity_ViewBinding implements Unbinder {
  private QuestionBankGroupActivity target;

  /**
   * Each of these four fields keeps one clicked view so that unbind can detach its listener.
   */
  private View view2131230972;

  private View view2131231036;

  private View view2131231038;

  private View view2131231037;

  @UiThread
  public QuestionBankGroupActivity_ViewBinding(QuestionBankGroupActivity target) {
    // Uses the window's decor view as the root for looking up every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionBankGroupActivity_ViewBinding(final QuestionBankGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong view type, so layout changes
    // fail at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTabChapterNumber = Utils.findRequiredViewAsType(source, R.id.tv_tab_chapter_number, "field 'tvTabChapterNumber'", TextView.class);
    target.tvTabRealNumber = Utils.findRequiredViewAsType(source, R.id.tv_tab_real_number, "field 'tvTabRealNumber'", TextView.class);
    target.tvTabExamNumber = Utils.findRequiredViewAsType(source, R.id.tv_tab_exam_number, "field 'tvTabExamNumber'", TextView.class);
    target.scrollBar = Utils.findRequiredView(source, R.id.scrollbar_bar, "field 'scrollBar'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view2131230972 = view;
    // The debouncing listener drops a click that comes too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_chapter, "method 'onViewClicked'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_real, "method 'onViewClicked'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_exam, "method 'onViewClicked'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBankGroupActivity target = this.target;
    // A second call to unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTabChapterNumber = null;
    target.tvTabRealNumber = null;
    target.tvTabExamNumber = null;
    target.scrollBar = null;
    target.viewPager = null;

    // Removes listeners so the views no longer hold references back to the activity.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
  }
}
