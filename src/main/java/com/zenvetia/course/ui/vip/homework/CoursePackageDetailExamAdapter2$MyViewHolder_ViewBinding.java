/*
 * Fills the seventeen view fields of CoursePackageDetailExamAdapter2.MyViewHolder from an exam
 * row's root view, and nulls them again on unbind. The holder's constructor runs this binding, so
 * the fields are set before its bindData reads them. The binding holds its target until unbind,
 * which may be called only once.
 */
package com.zenvetia.course.ui.vip.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class CoursePackageDetailExamAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private CoursePackageDetailExamAdapter2.MyViewHolder target;

  /**
   * Each lookup searches source by id and casts the view to the given class. A missing view or a
   * wrong type throws, naming the quoted field, so the layout ids and the holder's field types
   * must stay in step.
   */
  @UiThread
  public CoursePackageDetailExamAdapter2$MyViewHolder_ViewBinding(CoursePackageDetailExamAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // The ids here are read from R, while the holder's @BindView annotations name the same ids
    // through R2.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_timer, "field 'tvTimer'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_score, "field 'tvScore'", TextView.class);
    target.tvAnalyze = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_analyze, "field 'tvAnalyze'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_continue, "field 'tvContinue'", TextView.class);
    target.tvGoExam = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_do_exam, "field 'tvGoExam'", TextView.class);
    target.tvGoExamNo = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_do_exam_no, "field 'tvGoExamNo'", TextView.class);
    target.llExamOldLayout = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_old_layout, "field 'llExamOldLayout'", LinearLayout.class);
    target.llExamNewLayout = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_new_layout, "field 'llExamNewLayout'", LinearLayout.class);
    // The five "New" buttons are looked up as RelativeLayout, not TextView, to match their
    // declared field types. The layout must use RelativeLayout for these ids or the cast fails.
    target.tvScoreNew = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_score_new, "field 'tvScoreNew'", RelativeLayout.class);
    target.tvAnalyzeNew = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_analyze_new, "field 'tvAnalyzeNew'", RelativeLayout.class);
    target.tvContinueNew = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_continue_new, "field 'tvContinueNew'", RelativeLayout.class);
    target.tvGoExamNew = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_do_exam_new, "field 'tvGoExamNew'", RelativeLayout.class);
    target.tvGoExamNoNew = Utils.findRequiredViewAsType(source, R.id.item_coure_package_exam_tv_do_exam_no_new, "field 'tvGoExamNoNew'", RelativeLayout.class);
  }

  /**
   * Takes the target and clears the stored reference before anything else, so a repeat call throws
   * IllegalStateException. It then nulls every view field so the holder no longer references its
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursePackageDetailExamAdapter2.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvTimer = null;
    target.tvScore = null;
    target.tvAnalyze = null;
    target.tvContinue = null;
    target.tvGoExam = null;
    target.tvGoExamNo = null;
    target.llExamOldLayout = null;
    target.llExamNewLayout = null;
    target.tvScoreNew = null;
    target.tvAnalyzeNew = null;
    target.tvContinueNew = null;
    target.tvGoExamNew = null;
    target.tvGoExamNoNew = null;
  }
}
