/*
 * Loads schedule data for NewScheduleActivity in windows of dates taken from the activity's
 * ordered date list. The activity's upPosition and downPosition mark the first and last loaded
 * indexes. Each loader widens the window or recentres it, moves those edges, and serialises the
 * chosen dates as Bean objects. getLessonAndMock posts those dates and passes the parsed result,
 * with a direction token and status, back to updateList. getHaveLessonAndMockDate fills the date
 * list itself, from a preference cache or the network, so it must complete before any window
 * loader finds data.
 */
package com.zenvetia.course.ui.calendar;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.entity.ScheduleForYearEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SchedulePresenter {

    private NewScheduleActivity act;

    SchedulePresenter(NewScheduleActivity act) {
        this.act = act;
    }

    /**
     * Extends the loaded window upward by up to three dates before upPosition. With upPosition 5
     * it queries positions 2, 3 and 4 and sets upPosition to 2. With upPosition 1 it queries only
     * position 0. With upPosition 0 it queries nothing, which triggers the no-more-courses toast.
     */
    void getBefore3DayData() throws JSONException {
        int upPisition = act.getUpPosition();
        List<ScheduleForYearEntity> classDateEntityList = act.getClassDateEntityList();
        if (null != classDateEntityList) {
            List<Bean> bean = new ArrayList<>();
            act.setUpPosition(upPisition);
            int uponce = upPisition;
            // Counting i from 3 down to 1 adds dates oldest first, so uponce settles on the lowest
            // index queried.
            for (int i = 3; i >= 1; i--) {
                int position = upPisition - i;
                if (position >= 0) {
                    if (position < uponce) {
                        uponce = position;
                    }
                    if (position < classDateEntityList.size()) {
                        ScheduleForYearEntity scheduleForYearEntity = classDateEntityList.get(position);
                        String date = scheduleForYearEntity.getDate();
                        bean.add(new Bean(date, 2));
                        act.setUpPosition(uponce);
                    }
                }
            }
            JSONArray queryDateList = new JSONArray(new Gson().toJson(bean));
            // Earlier-date loads pass token -1, later-date loads 1 and full windows 0. The token
            // and status are returned unchanged to updateList or dealWithError.
            getLessonAndMock(-1, queryDateList, true);
        }

    }

    //获取从当前日期 !!以后的!! 三天的数据
    void getAfter3DayData() throws JSONException {
        // This mirrors the upward load. With downPosition 10 and 12 dates, only position 11 is
        // queried and downPosition moves there; indexes past the end are skipped.
        int downPosition = act.getDownPosition();
        List<ScheduleForYearEntity> classDateEntityList = act.getClassDateEntityList();
        if (null != classDateEntityList) {
            List<Bean> bean = new ArrayList<>();
            act.setDownPosition(downPosition);
            for (int i = 1; i <= 3; i++) {
                int position = downPosition + i;
                //判断position加上之后是否数组里面还有;
                if (position < classDateEntityList.size()) {
                    if (position < classDateEntityList.size()) {
                        ScheduleForYearEntity a = classDateEntityList.get(position);
                        String date = a.getDate();
                        bean.add(new Bean(date, 2));
                        act.setDownPosition(position);
                    }
                }
            }
            JSONArray queryDateList = new JSONArray(new Gson().toJson(bean));
            getLessonAndMock(1, queryDateList, true);
        }
    }

    /**
     * Builds a window around basePosition: three earlier dates if that date is today, otherwise
     * two, then the date itself, then up to three later ones. For example, basePosition 5 on
     * today's date with 20 dates queries positions 2 to 8 and sets upPosition to 2 and
     * downPosition to 8.
     */
    void getDataAfterAndBefore(Date selectDate) throws JSONException {
        if (selectDate != null){
            int selectPositon = act.getBasePosition();
            List<ScheduleForYearEntity> classDateEntityList = act.getClassDateEntityList();
            if (null != classDateEntityList) {
                List<Bean> bean = new ArrayList<>();
                if (classDateEntityList.size() > selectPositon){
                    String selectStringDate = classDateEntityList.get(selectPositon).getDate();
                    SimpleDateFormat simpleDateFormat = act.getSimpleDateFormat();
                    // Today is formatted with the activity's formatter, so it matches a stored
                    // date only when both use the same pattern.
                    String currentStrDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    int flag;
                    if (selectStringDate.equals(currentStrDate))
                        flag = 3;
                    else
                        flag = 2;
                    act.setUpPosition(selectPositon);
                    int uponce = selectPositon;
                    for (int i = flag; i >= 1; i--) {
                        int position = selectPositon - i;
                        if (position >= 0) {
                            if (position < uponce) {
                                uponce = position;
                            }
                            if (position < classDateEntityList.size()) {
                                ScheduleForYearEntity scheduleForYearEntity = classDateEntityList.get(position);
                                String date = scheduleForYearEntity.getDate();
                                bean.add(new Bean(date, 2));
                                act.setUpPosition(uponce);
                            }
                        }
                    }
                    ScheduleForYearEntity scheduleForYearEntity = classDateEntityList.get(selectPositon);
                    bean.add(new Bean(scheduleForYearEntity.getDate(), 2));

                    act.setDownPosition(selectPositon);
                    for (int i = 1; i <= 3; i++) {
                        int position = selectPositon + i;
                        //判断position加上之后是否数组里面还有;
                        if (position < classDateEntityList.size()) {
                            if (position < classDateEntityList.size()) {
                                ScheduleForYearEntity a = classDateEntityList.get(position);
                                String date = a.getDate();
                                bean.add(new Bean(date, 2));
                                act.setDownPosition(position);
                            }
                        }
                    }

                    JSONArray queryDateList = new JSONArray(new Gson().toJson(bean));
                    getLessonAndMock(0, queryDateList, false);

                }

            }
        }
    }

    /**
     * Loads basePosition plus up to six following dates, seven at most. Both edges start at
     * basePosition, and only the lower edge moves. With basePosition 18 of 20 dates, it queries 18
     * and 19 and sets downPosition to 19.
     */
    void getLessonAndMockListLater7Days(Date selectDate) throws JSONException {
        int basePosition = act.getBasePosition();
        List<ScheduleForYearEntity> classDateEntityList = act.getClassDateEntityList();
        if (null != classDateEntityList) {
            List<Bean> bean = new ArrayList<>();
            if (basePosition < classDateEntityList.size()) {
                ScheduleForYearEntity scheduleForYearEntity = classDateEntityList.get(basePosition);
                String date = scheduleForYearEntity.getDate();
                bean.add(new Bean(date, 2));
                act.setDownPosition(basePosition);
                act.setUpPosition(basePosition);

                for (int i = 1; i <= 6; i++) {
                    int position = basePosition + i;
                    //判断position加上之后是否数组里面还有;
                    if (position < classDateEntityList.size()) {
                        if (position < classDateEntityList.size()) {
                            ScheduleForYearEntity a = classDateEntityList.get(position);
                            String date1 = a.getDate();
                            bean.add(new Bean(date1, 2));
                            act.setDownPosition(position);
                        }
                    }
                }
                JSONArray queryDateList = new JSONArray(new Gson().toJson(bean));
                getLessonAndMock(0, queryDateList, false);
            }
        }
    }

    /**
     * Posts the user id and the date list. The whole response is parsed into NewScheduleListEntity
     * and handed to updateList with the same token and status. An empty date list shows the toast
     * before the request is posted.
     */
    private void getLessonAndMock(final int compareToken, JSONArray queryDateList, final boolean status) {
        if (queryDateList.length() == 0){
            ToastManager.showText(act,"没有更多课程了");
        }

        // The loading indicator is shown only when act is a BaseActivity. Success hides it again,
        // while the error callback only calls dealWithError.
        if (null!= act && (act instanceof BaseActivity)) {
            act.showLoading();
        }
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson_upgrade/getLessonAndMockList")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("queryDateList", queryDateList)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                act.dealWithError(compareToken, e);
            }

            @Override
            public void onResponse (JSONObject response, int id) {
                if (response != null) {
                    Log.i("G_C", "NET_GET_LESSON_AND_MOCK: " + response);
                    try {
                        if (null != act && (act instanceof BaseActivity)) {
                            act.hideLoading();
                        }
                        Gson gson = new Gson();
                        // Parse or update failures are only printed; by then the loading indicator
                        // is already hidden.
                        NewScheduleListEntity scheduleListEntity = gson.fromJson(response.toString(), NewScheduleListEntity.class);
                        act.updateList(scheduleListEntity, compareToken,status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    void getHaveLessonAndMockDate(final String userId) {
        // The date list and its save time live in preferences under fixed keys. Fresh, non-empty
        // JSON is reused; anything else triggers a fetch. Cached JSON that fails to parse is only
        // printed, and the activity's list is not updated.
        String json = PreferenceUtil.getInstance(act).getString("calendar_date","");
        long cacheTime = PreferenceUtil.getInstance(act).getLong("calendar_cache_time",0);
        // cached dates are reused for 5 minutes
        if (System.currentTimeMillis() - cacheTime > 300000L){
            _getHaveLessonAndMockDate(userId);
        }else{
            if (TextUtils.isEmpty(json)){
                _getHaveLessonAndMockDate(userId);
            }else{
                try {
                    Gson gson = new Gson();
                    act.setClassDateEntityList((List<ScheduleForYearEntity>) gson.fromJson(json, new TypeToken<List<ScheduleForYearEntity>>() {
                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the dates that have lessons or mocks. A missing or empty data array switches to the
     * no-data layout and leaves the cache untouched. A non-empty array is cached with the current
     * time and parsed into the activity's list.
     */
    private void _getHaveLessonAndMockDate(final String userId) {

        if (null != act && (act instanceof BaseActivity)) {
            act.showLoading();
        }
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson_upgrade/getHaveLessonAndMockDate")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("queryDate", userId)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Errors switch to the no-network layout, log the message and show a toast saying
                // the network is disconnected.
                if (e != null) {
                    act.setNoNetLayout(true);
                    Log.i("G_C", "NET_GET_HAVE_LESSON_AND_MOCK: " + e.getMessage());
                    ToastManager.showText(act, "网络断开连接");
                    act.setNoNetworkView();
                }

            }

            @Override
            public void onResponse (JSONObject response, int id) {
                if (response != null) {
                    Log.i("G_C", "NET_GET_HAVE_LESSON_AND_MOCK: " + response);
                    if (null != act && (act instanceof BaseActivity)) {
                        act.hideLoading();
                    }
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        act.setNoDatalayout(true);
                    } else {
                        act.setNoNetLayout(false);
                        act.setNoDatalayout(false);
                        PreferenceUtil.getInstance(act).saveString("calendar_date",jsonArray.toString());
                        PreferenceUtil.getInstance(act).saveLong("calendar_cache_time",System.currentTimeMillis());
                        try {
                            List<ScheduleForYearEntity> scheduleForYearEntityList = ScheduleForYearEntity.parseFromJsonArray(jsonArray);
                            act.setClassDateEntityList(scheduleForYearEntityList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Gson turns each Bean into an object with date and flag fields, and every caller here uses
     * flag 2.
     */
    class Bean {
        String date;
        int flag;

        Bean(String date, int flag) {
            this.date = date;
            this.flag = flag;
        }
    }
}
