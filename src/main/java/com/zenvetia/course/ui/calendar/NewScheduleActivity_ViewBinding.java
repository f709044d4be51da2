/*
 * Connects NewScheduleActivity's view fields to views in its layout and later clears them. The
 * constructor looks up each view by resource id in a source view, checks its type and stores it in
 * the matching activity field; unbind then sets every one of those fields back to null. The
 * binding must be created after the activity's layout is in place, and unbind may run only once.
 */
package com.zenvetia.course.ui.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.calendar.month.MonthCalendarView;
import com.zenvetia.course.ui.calendar.week.WeekCalendarView;

public class NewScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private NewScheduleActivity target;

  /**
   * Uses the window's decor view as the source, so every id is searched in the activity's whole
   * view tree.
   */
  @UiThread
  public NewScheduleActivity_ViewBinding(NewScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type throws, and the quoted field
   * text names the field in that error. Fields are filled in the order listed, so a failure part
   * way leaves the earlier fields set.
   */
  @UiThread
  public NewScheduleActivity_ViewBinding(NewScheduleActivity target, View source) {
    this.target = target;

    target.actionbarButtonBackSchedule = Utils.findRequiredViewAsType(source, R.id.actionbarButtonBack_schedule, "field 'actionbarButtonBackSchedule'", ImageView.class);
    target.actionbarTitleSchedule = Utils.findRequiredViewAsType(source, R.id.actionbarTitle_schedule, "field 'actionbarTitleSchedule'", TextView.class);
    target.headerRightTextSchedule = Utils.findRequiredViewAsType(source, R.id.headerRightText_schedule, "field 'headerRightTextSchedule'", TextView.class);
    target.activityWeekTitleLayout = Utils.findRequiredViewAsType(source, R.id.activity_week_title_layout, "field 'activityWeekTitleLayout'", RelativeLayout.class);
    target.activityWeekClickToMonth = Utils.findRequiredViewAsType(source, R.id.activity_week_click_to_month, "field 'activityWeekClickToMonth'", ImageView.class);
    // Field names and ids do not always match in wording, as with wcvCalendar here and mcvCalendar
    // below; match each field to its id by its own line, not by its name.
    target.wcvCalendar = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_week, "field 'wcvCalendar'", WeekCalendarView.class);
    target.activityCalendarForMonthToToday = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_to_today, "field 'activityCalendarForMonthToToday'", ImageView.class);
    target.activityCalendarForMonthLeftOnclick = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_left_onclick, "field 'activityCalendarForMonthLeftOnclick'", ImageView.class);
    target.activityCalendarForMonthRightOnclick = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_right_onclick, "field 'activityCalendarForMonthRightOnclick'", ImageView.class);
    target.activityCalendarForMonthShowTitleLayout = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_show_title_layout, "field 'activityCalendarForMonthShowTitleLayout'", LinearLayout.class);
    target.activityWeekOrTitleLayout = Utils.findRequiredViewAsType(source, R.id.activity_week_or_title_layout, "field 'activityWeekOrTitleLayout'", RelativeLayout.class);
    // The course list is a pull-to-refresh recycler view from the pulltorefresh library.
    target.mCoursePtrMainList = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_course_list, "field 'mCoursePtrMainList'", PullToRefreshRecyclerView.class);
    target.fragmentScheduleWeekbar = Utils.findRequiredViewAsType(source, R.id.fragment_schedule_weekbar, "field 'fragmentScheduleWeekbar'", WeekBarView.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
    target.activityCalendarForMonthLayout = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_layout, "field 'activityCalendarForMonthLayout'", RelativeLayout.class);
    target.calendarForMonthDateLayout = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_date_layout, "field 'calendarForMonthDateLayout'", RelativeLayout.class);
    target.calendarForMonthViewLayout = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_view_layout, "field 'calendarForMonthViewLayout'", RelativeLayout.class);
    target.monthContent = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_content, "field 'monthContent'", TextView.class);
    target.weekContentYear = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_week_year, "field 'weekContentYear'", TextView.class);
    target.weekContentMonth = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_week_month, "field 'weekContentMonth'", TextView.class);
    // noNetLayout comes from an id containing no_data, while nodataLayout, rlNodata and their
    // image and text views use other ids; each field holds only the view named on its own line.
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.activity_schedule_no_data, "field 'noNetLayout'", ZenvetiaNoNetworkLayout.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.fragment_schedule_listview_empty, "field 'noDataImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.fragment_schedule_listview_empty_content, "field 'noDataText'", TextView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_schedule_listview_empty_layout, "field 'nodataLayout'", RelativeLayout.class);
    target.activityWeekClickToMonthLayout = Utils.findRequiredViewAsType(source, R.id.activity_week_click_to_month_layout, "field 'activityWeekClickToMonthLayout'", RelativeLayout.class);
    // These three ids share a packagelist prefix but are looked up in the same source view as all
    // the others, so the activity's layout must contain them too.
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_iv_nodata, "field 'ivNodata'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.activity_course_packagelist_tv_nodata, "field 'tvNodata'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because the fields are cleared only here.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewScheduleActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call fail the check above.
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.actionbarButtonBackSchedule = null;
    target.actionbarTitleSchedule = null;
    target.headerRightTextSchedule = null;
    target.activityWeekTitleLayout = null;
    target.activityWeekClickToMonth = null;
    target.wcvCalendar = null;
    target.activityCalendarForMonthToToday = null;
    target.activityCalendarForMonthLeftOnclick = null;
    target.activityCalendarForMonthRightOnclick = null;
    target.activityCalendarForMonthShowTitleLayout = null;
    target.activityWeekOrTitleLayout = null;
    target.mCoursePtrMainList = null;
    target.fragmentScheduleWeekbar = null;
    target.mcvCalendar = null;
    target.activityCalendarForMonthLayout = null;
    target.calendarForMonthDateLayout = null;
    target.calendarForMonthViewLayout = null;
    target.monthContent = null;
    target.weekContentYear = null;
    target.weekContentMonth = null;
    target.noNetLayout = null;
    target.noDataImage = null;
    target.noDataText = null;
    target.nodataLayout = null;
    target.activityWeekClickToMonthLayout = null;
    target.rlNodata = null;
    target.ivNodata = null;
    target.tvNodata = null;
  }
}
