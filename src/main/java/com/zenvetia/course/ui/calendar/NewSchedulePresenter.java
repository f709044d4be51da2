/*
 * Fetches schedule data for a student from the server and passes the parsed lists to
 * NewScheduleFragment. The three lesson methods each show loading, post to a lesson-list endpoint
 * through ZenvetiaOkHttp and, in the callback, dismiss loading, set the no-network flag from
 * whether the request failed, parse the reply's lessonList array and give the list to the
 * fragment. getDatas loads the course filter list, whose first entry is a placeholder with project
 * id 0 that getMonthList sends as an empty secondProjectId. Parse errors are only printed, so the
 * fragment keeps the data it had.
 */
package com.zenvetia.course.ui.calendar;

import com.zenvetia.core.greendao.dao.ClassDateEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.ClassDateEntityUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.entity.ScheduleSecondEntity;
import com.zenvetia.course.greendao.daoutils.ScheduleCourseEntityUtil;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSchedulePresenter {
    /**
     * The callbacks read this field when the reply arrives, not when the request is made.
     */
    private NewScheduleFragment fragment;

    public NewSchedulePresenter(NewScheduleFragment fm) {
        this.fragment = fm;
    }

    /**
     * @param id          studentId
     * @Describe 获取当前学生可查询的日期(有课程的日期)
     */
    public void getAttendClassDates(int id) {
        // With no fragment nothing is requested.
        if (fragment != null) {
            fragment.showLoading();
            // Calendar.MONTH is zero-based, so 1 is added as getMonthList does, and nothing here is
            // padded. The fifth day of the third month gives a string ending in "-3-5".
            Calendar today = Calendar.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append(today.get(Calendar.YEAR));
            sb.append("-");
            sb.append(today.get(Calendar.MONTH) + 1);
            sb.append("-");
            sb.append(today.get(Calendar.DAY_OF_MONTH));
            String stroday = sb.toString();
            // The fragment keeps the same date string that is sent to the server.
            fragment.setStroday(stroday);
            ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/getLessonListByYear")
                    .putParams("userId", id)
                    .putParams("date", stroday)
                    .build().execute(new JSONObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    fragment.setNoNetwork(true);
                    fragment.dismissLoading();
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    fragment.dismissLoading();
                    fragment.setNoNetwork(false);
                    // A null reply only dismisses loading and clears the no-network flag.
                    if(jsonObject != null){
                        try {
                            List<ClassDateEntity> list = ClassDateEntityUtil.parseFromJsonArray(jsonObject.getJSONArray("lessonList"));
                            fragment.setSlSchedule(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * @param id          studentId
     * @param date        yyyy-mm-dd
     * @Describe 获取某个日期所在周的课程表
     */
    public void getLessonListByDate(int id, final String date) {
        if (fragment != null) {
            fragment.showLoading();
            ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/getLessonListByWeek")
                    .putParams("userId", id)
                    .putParams("date", date)
                    .build().execute(new JSONObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    fragment.setNoNetwork(true);
                    fragment.dismissLoading();
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    fragment.dismissLoading();
                    fragment.setNoNetwork(false);
                    try {
                        List<CourseEntity> list = ScheduleCourseEntityUtil.parseFromJsonArray(jsonObject.getJSONArray("lessonList"));
                        // The fragment narrows the week's lessons using the requested date, and
                        // only that narrowed list is shown and counted.
                        list = fragment.getTodayList(list, date);
                        fragment.setAllDateList(list);
                        // The no-data layout is shown for an empty list and hidden otherwise; only
                        // an empty result changes its text, to a no-more-lessons-today message.
                        fragment.setrLNoTaskVisible(list.size() != 0 ? false : true);
                        if (list.size() != 0) {

                        } else {
                            fragment.setTvNoDataContent("今日没有课程了哟");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void getMonthList(int id, int secondProjectId, int year, int month, int day) {
        if (fragment != null) {
            fragment.showLoading();
            // month is zero-based like Calendar.MONTH and nothing is padded, so month 0 and day 9
            // give a string ending in "-1-9".
            String date = year + "-" + (month + 1) + "-" + day;
            ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/getLessonListByMonth")
                    .putParams("userId", id)
                    .putParams("date", date)
                    .putParams("secondProjectId", secondProjectId != 0 ? secondProjectId : "")
                    .build().execute(new JSONObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    fragment.setNoNetwork(true);
                    fragment.dismissLoading();
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    fragment.dismissLoading();
                    fragment.setNoNetwork(false);
                    try {
                        List<CourseEntity> list = ScheduleCourseEntityUtil.parseFromJsonArray(jsonObject.getJSONArray("lessonList"));

                        fragment.setAllDateList(list);
                        // Only an empty month touches the no-data layout, showing it with a
                        // no-more-lessons-this-month text; a month with lessons leaves its
                        // visibility as it was.
                        if (list.size() != 0) {

                        } else {
                            fragment.setrLNoTaskVisible(list.size() != 0 ? false : true);
                            fragment.setTvNoDataContent("本月没有课程了哟");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * @Describe 获取课程筛选列表全部课程
     */
    public void getDatas(int id) {
        // This request has no fragment check and never calls showLoading, though both callbacks
        // dismiss loading.
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/getSecondProjectList")
                .putParams("userId", id)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fragment.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                fragment.dismissLoading();
                try {
                    // The all-courses placeholder has project id 0 and is inserted at index 0, so
                    // it heads the filter list.
                    ScheduleSecondEntity second = new ScheduleSecondEntity();
                    second.setProjectId(0);
                    second.setProjectName("全部课程");
                    List<ScheduleSecondEntity> list = ScheduleSecondEntity.parseFromJsonArray(jsonObject.getJSONArray("projectList"));
                    list.add(0, second);
                    fragment.setDatas(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
