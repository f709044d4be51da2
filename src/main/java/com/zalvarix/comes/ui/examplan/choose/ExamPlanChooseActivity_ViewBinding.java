/*
 * Finds the five views of ExamPlanChooseActivity by id and writes them into its package-visible
 * fields, then nulls them again on unbind. The one-argument constructor searches the window's
 * decor view. ButterKnife.bind(this) in onCreate runs after setContentView so these lookups find
 * the inflated layout.
 */
package com.zalvarix.comes.ui.examplan.choose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.Toolbar;

public class ExamPlanChooseActivity_ViewBinding implements Unbinder {
  private ExamPlanChooseActivity target;

  @UiThread
  public ExamPlanChooseActivity_ViewBinding(ExamPlanChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPlanChooseActivity_ViewBinding(ExamPlanChooseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the quoted field.
    target.examDate = Utils.findRequiredViewAsType(source, R.id.exam_date, "field 'examDate'", TextView.class);
    target.examDateArea = Utils.findRequiredViewAsType(source, R.id.exam_date_area, "field 'examDateArea'", TextView.class);
    target.subjectChooseTitle = Utils.findRequiredViewAsType(source, R.id.subject_choose_title, "field 'subjectChooseTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlanChooseActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examDate = null;
    target.examDateArea = null;
    target.subjectChooseTitle = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
