/*
 * Finds the result dialog's views by id under a source view and stores them in the dialog's
 * fields. Clicks on five of them (back icon, find-result button and three text actions) all go to
 * the dialog's one onViewClicked handler through debouncing listeners. The binding keeps its own
 * references to those five clickable views so that unbind can detach their listeners. unbind
 * clears every field it set on the dialog and may run only once. A missing id or a view of the
 * wrong type makes the Utils lookups throw while the constructor runs, so every bound id must
 * exist in the dialog's layout.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class ExamResultDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ExamResultDialog target;

  /**
   * Kept only so unbind can remove the back icon's click listener; the four view fields below do
   * the same for their own clickable views.
   */
  private View viewIvBack;

  private View viewExamFindResult;

  private View viewQuestionNextKonwledge;

  private View viewQuestionRefeshInto;

  private View viewQuestionAnalysisInto;

  /**
   * A dialog is bound from its window's decor view, so its content view must be set first.
   */
  @UiThread
  public ExamResultDialog_ViewBinding(ExamResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultDialog_ViewBinding(final ExamResultDialog target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and the lookup puts it in the exception
    // message if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the same kind of message
    // if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops clicks that come before the reset posted after the
    // previous click, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single handler can tell which of the five views
        // fired.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.examResultDialog = Utils.findRequiredViewAsType(source, R.id.exam_result_dialog, "field 'examResultDialog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exam_find_result, "field 'examFindResult' and method 'onViewClicked'");
    target.examFindResult = Utils.castView(view, R.id.exam_find_result, "field 'examFindResult'", Button.class);
    viewExamFindResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.NoDataLayout = Utils.findRequiredViewAsType(source, R.id.NoDataLayout, "field 'NoDataLayout'", ZenvetiaNoNetworkLayout.class);
    target.questionBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.question_bottom_bar_layout, "field 'questionBottomBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_next_konwledge, "field 'questionNextKonwledge' and method 'onViewClicked'");
    target.questionNextKonwledge = Utils.castView(view, R.id.question_next_konwledge, "field 'questionNextKonwledge'", TextView.class);
    viewQuestionNextKonwledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionNextKonwledgeLayout = Utils.findRequiredViewAsType(source, R.id.question_next_konwledge_layout, "field 'questionNextKonwledgeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_refesh_into, "field 'questionRefeshInto' and method 'onViewClicked'");
    target.questionRefeshInto = Utils.castView(view, R.id.question_refesh_into, "field 'questionRefeshInto'", TextView.class);
    viewQuestionRefeshInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_analysis_into, "field 'questionAnalysisInto' and method 'onViewClicked'");
    target.questionAnalysisInto = Utils.castView(view, R.id.question_analysis_into, "field 'questionAnalysisInto'", TextView.class);
    viewQuestionAnalysisInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarNewQuestion = Utils.findRequiredViewAsType(source, R.id.toolbar_new_question, "field 'toolbarNewQuestion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultDialog target = this.target;
    // A second unbind fails here instead of silently clearing fields on a dialog that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.examResultDialog = null;
    target.examFindResult = null;
    target.NoDataLayout = null;
    target.questionBottomBarLayout = null;
    target.questionNextKonwledge = null;
    target.questionNextKonwledgeLayout = null;
    target.questionRefeshInto = null;
    target.tvTitle = null;
    target.questionAnalysisInto = null;
    target.toolbarNewQuestion = null;

    // Removing the listeners matters because each anonymous listener captures the dialog, so the
    // views would otherwise keep it reachable after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewExamFindResult.setOnClickListener(null);
    viewExamFindResult = null;
    viewQuestionNextKonwledge.setOnClickListener(null);
    viewQuestionNextKonwledge = null;
    viewQuestionRefeshInto.setOnClickListener(null);
    viewQuestionRefeshInto = null;
    viewQuestionAnalysisInto.setOnClickListener(null);
    viewQuestionAnalysisInto = null;
  }
}
