/*
 * Wires ExamGuideActivity's annotated views and handlers. It fills the text, button, checkbox and
 * layout fields by id. It routes checked changes of the agreement box to checkAgree, and routes
 * clicks on the start and refresh views to clickStartExam through DebouncingOnClickListener. The
 * class keeps its own references to the three views that carry listeners, because the refresh view
 * has no field on the activity and unbind nulls the activity's fields before it removes the
 * listeners. Every listed view is required, so a layout missing any of them makes construction
 * throw. unbind may run only once.
 */
package com.zenvetia.course.exam.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

/**
 * ExamGuideActivity
 */

public class ExamGuideActivity_ViewBinding implements Unbinder {
  private ExamGuideActivity target;

  /**
   * These references outlive the target's fields so unbind can still detach listeners from these
   * views.
   */
  private View examPaperAgreeView;
  private View examPaperStartView;
  private View examFailRefreshView;

  @UiThread
  public ExamGuideActivity_ViewBinding(ExamGuideActivity target) {
    // The activity window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGuideActivity_ViewBinding(final ExamGuideActivity target, View source) {
    this.target = target;

    target.examPaperName = Utils.findRequiredViewAsType(source, R.id.exam_paper_name, "field 'examPaperName'", TextView.class);
    target.examPaperScore = Utils.findRequiredViewAsType(source, R.id.exam_paper_score, "field 'examPaperScore'", TextView.class);
    target.examPaperTime = Utils.findRequiredViewAsType(source, R.id.exam_paper_time, "field 'examPaperTime'", TextView.class);
    View view;
    // The description names both the field and the method, and appears in the exception if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.exam_paper_agree, "field 'examPaperAgree' and method 'checkAgree'");
    target.examPaperAgree = Utils.castView(view, R.id.exam_paper_agree, "field 'examPaperAgree'", CheckBox.class);
    examPaperAgreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkAgree(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_paper_start, "field 'examPaperStart' and method 'clickStartExam'");
    target.examPaperStart = Utils.castView(view, R.id.exam_paper_start, "field 'examPaperStart'", Button.class);
    examPaperStartView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps does not start the
    // exam twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartExam(p0);
      }
    });
    target.examPaperAgreeLlyt = Utils.findRequiredViewAsType(source, R.id.exam_paper_agree_llyt, "field 'examPaperAgreeLlyt'", LinearLayout.class);
    target.viewExamGuideFail = Utils.findRequiredViewAsType(source, R.id.view_exam_guide_fail, "field 'viewExamGuideFail'", LinearLayout.class);
    target.examPaperLlyt = Utils.findRequiredViewAsType(source, R.id.exam_paper_llyt, "field 'examPaperLlyt'", LinearLayout.class);
    // Refresh is bound only to the method, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.exam_fail_refresh, "method 'clickStartExam'");
    examFailRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartExam(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGuideActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examPaperName = null;
    target.examPaperScore = null;
    target.examPaperTime = null;
    target.examPaperAgree = null;
    target.examPaperStart = null;
    target.examPaperAgreeLlyt = null;
    target.viewExamGuideFail = null;
    target.examPaperLlyt = null;

    ((CompoundButton) examPaperAgreeView).setOnCheckedChangeListener(null);
    examPaperAgreeView = null;
    examPaperStartView.setOnClickListener(null);
    examPaperStartView = null;
    examFailRefreshView.setOnClickListener(null);
    examFailRefreshView = null;
  }
}
