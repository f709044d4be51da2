/*
 * Links the activity's @BindView fields to views in its layout and later clears them. The
 * one-argument constructor searches from the window's decor view and delegates to the two-argument
 * one, which assigns each field in turn. Each ButterKnife findRequiredView call throws when the id
 * is missing or the view has the wrong type, and the quoted field name goes into the error
 * message. unbind works once; it nulls target first, so a second call throws.
 */
package com.zenvetia.course.ui.studyReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.customView.CustomViewPager;
import com.zenvetia.course.R;

public class StudyReportQuickPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private StudyReportQuickPracticeActivity target;

  @UiThread
  public StudyReportQuickPracticeActivity_ViewBinding(StudyReportQuickPracticeActivity target) {
    // The decor view contains the content set by setContentView, so every id in the activity
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReportQuickPracticeActivity_ViewBinding(StudyReportQuickPracticeActivity target,
      View source) {
    this.target = target;

    // The string argument only names the field in the exception if the lookup fails.
    target.activityStudyReportRapidFrequencyTitle = Utils.findRequiredViewAsType(source, R.id.activity_study_report_rapid_frequency_title, "field 'activityStudyReportRapidFrequencyTitle'", TextView.class);
    target.activityStudyReportRapidFrequencyLine = Utils.findRequiredView(source, R.id.activity_study_report_rapid_frequency_line, "field 'activityStudyReportRapidFrequencyLine'");
    target.activityStudyReportRapidFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_report_rapid_frequency_layout, "field 'activityStudyReportRapidFrequencyLayout'", RelativeLayout.class);
    target.activityStudyReportHightFrequencyTitle = Utils.findRequiredViewAsType(source, R.id.activity_study_report_hight_frequency_title, "field 'activityStudyReportHightFrequencyTitle'", TextView.class);
    target.activityStudyReportHightFrequencyLine = Utils.findRequiredView(source, R.id.activity_study_report_hight_frequency_line, "field 'activityStudyReportHightFrequencyLine'");
    target.activityStudyReportHightFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_report_hight_frequency_layout, "field 'activityStudyReportHightFrequencyLayout'", RelativeLayout.class);
    target.activityStudyReportMiddleFrequencyTitle = Utils.findRequiredViewAsType(source, R.id.activity_study_report_middle_frequency_title, "field 'activityStudyReportMiddleFrequencyTitle'", TextView.class);
    target.activityStudyReportMiddleFrequencyLine = Utils.findRequiredView(source, R.id.activity_study_report_middle_frequency_line, "field 'activityStudyReportMiddleFrequencyLine'");
    target.activityStudyReportMiddleFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.activity_study_report_middle_frequency_layout, "field 'activityStudyReportMiddleFrequencyLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_study_report_quick_practice_list, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportQuickPracticeActivity target = this.target;
    // Stops a second unbind from touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the activity before it clears the activity's fields.
    this.target = null;

    // Only the fields this binding assigned are cleared; toolbar and buttonBack are set by the
    // activity itself and stay as they are.
    target.activityStudyReportRapidFrequencyTitle = null;
    target.activityStudyReportRapidFrequencyLine = null;
    target.activityStudyReportRapidFrequencyLayout = null;
    target.activityStudyReportHightFrequencyTitle = null;
    target.activityStudyReportHightFrequencyLine = null;
    target.activityStudyReportHightFrequencyLayout = null;
    target.activityStudyReportMiddleFrequencyTitle = null;
    target.activityStudyReportMiddleFrequencyLine = null;
    target.activityStudyReportMiddleFrequencyLayout = null;
    target.viewPager = null;
  }
}
