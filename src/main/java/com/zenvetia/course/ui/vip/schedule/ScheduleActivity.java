/*
 * Shows a month calendar of the user's class days with the lessons for a tapped day listed below
 * it. On creation it posts a request for the user's attend dates and turns them into "yyyy-MM-dd"
 * strings for ScheduleCalendarView to mark. The calendar view then calls back dateSelected or
 * noDateSelected as days are tapped or drawn. dateSelected shows the list and requests that day's
 * lessons, and currentQueryDate makes sure only the reply for the latest requested date reaches
 * the list. Every view change is posted through runOnUiThread, whichever thread the callback
 * arrives on.
 */
package com.zenvetia.course.ui.vip.schedule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.ClassDateEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.ClassDateEntityUtil;
import com.zenvetia.core.greendao.daoutils.CourseEntityUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.NonScrollableListView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 已废弃
 */

@Deprecated
public class ScheduleActivity extends BaseActivity implements ScheduleCalendarView.CalendarListener {

    private static final String TAG = ScheduleActivity.class.getSimpleName();

    private ScheduleCalendarView scheduleCalendarView;
    private TextView noDataSelect;
    private NonScrollableListView scheduleCourseListView;
    /**
     * Shared by reference with scheduleCourseAdapter, so updateCourseList changes its contents in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private final List<CourseEntity> courseEntityList = new ArrayList<CourseEntity>();

    /**
     * The date of the most recent lesson request. Responses for any other date are ignored.
     */
    private volatile String currentQueryDate;

    private ScheduleCourseAdapter scheduleCourseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, and views are only looked up after it;
        // initViews reads the inherited customActionBar, so it must run after super.onCreate.
        setContentView(R.layout.activity_schedule);
        super.onCreate(savedInstanceState);
        initViews();
        registerListener();
        // Class dates are fetched only here, once per activity creation; nothing else refreshes
        // the calendar markers.
        getAttendClassDates();
    }


    /**
     * Posts the user id; a parsed reply goes to updateClassDates. On a network error or a JSON
     * parse failure it only logs, so the calendar keeps its empty course-day set and no day gets a
     * marker.
     */
    private void getAttendClassDates() {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson/queryAttendClassDates.action")
                .putParams("userId", AccountUtils.getUserId(this))
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "getAttendClassDates onError");
                    }

                    @Override
                    public void onResponse(JSONArray jsonArray, int id) {
                        try {
                            List<ClassDateEntity> classDates = ClassDateEntityUtil.parseFromJsonArray(jsonArray);
                            updateClassDates(classDates);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        ((TextView) (customActionBar.findViewById(R.id.actionbarTitle))).setText(getString(R.string.actionbar_title_course_schedule));
        scheduleCalendarView = (ScheduleCalendarView) findViewById(R.id.scheduleCalendarView);
        noDataSelect = (TextView) findViewById(R.id.no_data_select_text);
        scheduleCourseListView = (NonScrollableListView) findViewById(R.id.scheduleCourseListView);
        // The adapter is given courseEntityList itself, not a copy, which is why later updates
        // clear and refill that same list.
        scheduleCourseAdapter = new ScheduleCourseAdapter(this, courseEntityList);
        scheduleCourseListView.setAdapter(scheduleCourseAdapter);
    }

    private void registerListener() {
    }


    /**
     * Builds the set of course-day strings on the UI thread. A null or empty list yields an empty
     * set, which clears every marker; entries with a null date are skipped, and two entries on the
     * same day collapse into one string.
     */
    public void updateClassDates(final List<ClassDateEntity> classDateEntityList) {
        Log.d(TAG, "updateClassDates called.");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Set<String> dateSet = new HashSet<>();
                if (classDateEntityList != null && classDateEntityList.size() > 0) {
                    for (ClassDateEntity entity: classDateEntityList) {
                        if (entity.getClassDate() != null) {
                            // Must use the same DATE_FORMAT that
                            // ScheduleCalendarView.doesHasCourse looks up with, or no cell would
                            // ever match.
                            String dateStr = ScheduleCalendarView.DATE_FORMAT.format(entity.getClassDate());
                            dateSet.add(dateStr);
                        }
                    }
                }
                scheduleCalendarView.setClassDateSet(dateSet);
            }
        });
    }

    /**
     * Replaces the shown lessons by clearing and refilling the shared list, then notifying the
     * adapter so the list view redraws.
     */
    public void updateCourseList(final List<CourseEntity> courseEntityList){
        Log.d(TAG, "updateCourseList called.");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScheduleActivity.this.courseEntityList.clear();
                ScheduleActivity.this.courseEntityList.addAll(courseEntityList);
                scheduleCourseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives a "yyyy-MM-dd" string. The calendar calls this both on a tap and whenever it draws
     * the selected cell when that cell has a course, so the same date can arrive several times and
     * start several requests.
     */
    @Override
    public void dateSelected(String date) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataSelect.setVisibility(View.GONE);
                scheduleCourseListView.setVisibility(View.VISIBLE);
            }
        });
        getLessonListByDate(date);
    }

    public void getLessonListByDate(String date) {
        final String queryDate = date;
        // Recorded before the request is sent, so any request still in flight for an earlier date
        // becomes stale. Example: tap day A, then day B; if A's reply lands after B was requested,
        // "A" no longer equals currentQueryDate and that reply is dropped.
        currentQueryDate = date;
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson/queryLessonListByDate.action")
                .putParams("userId", AccountUtils.getUserId(this))
                .putParams("queryDate", date)
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "getLessonListByDate onError");
                        // A failed request clears the list only if it is still the latest one; a
                        // stale failure leaves the current list alone.
                        if (queryDate.equals(currentQueryDate)) {
                            updateCourseList(new ArrayList<CourseEntity>());
                        }
                    }

                    @Override
                    public void onResponse(JSONArray jsonArray, int id) {
                        try {
                            // A stale reply is dropped before parsing, so a slow older response
                            // cannot overwrite the lessons of the date now selected.
                            if (!queryDate.equals(currentQueryDate)) {
                                return;
                            }
                            List<CourseEntity> courseEntities = CourseEntityUtil.parseFromJsonArray(jsonArray);
                            updateCourseList(courseEntities);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure empties the list, again only for the latest date.
                            if (queryDate.equals(currentQueryDate)) {
                                updateCourseList(new ArrayList<CourseEntity>());
                            }
                        }
                    }
                });
    }

    @Override
    public void noDateSelected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataSelect.setVisibility(View.VISIBLE);
                scheduleCourseListView.setVisibility(View.GONE);
            }
        });
    }
}
