/*
 * Loads the lesson and mock-exam list for one subject of a course package and hands the outcome to
 * NewCoursePackageDetailActivity. The presenter keeps the activity and the user id read when it is
 * built. getTeachUnitsForService posts the subject, the order detail and an optional term date
 * range, then its callback parses the data array into CourseEntity objects. From that result it
 * chooses between showing the list, the no-data layout or the no-network layout, and hides the
 * loading view once the outcome is known.
 */
package com.zenvetia.course.ui.vip;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.CourseEntityUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.TermListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 课程包详情页
 */

@Deprecated
public class NewCoursePackageDetailPresenter {

    private NewCoursePackageDetailActivity act;
    /**
     * Read only in the constructor, so every request from this presenter sends the user id that
     * was current at construction.
     */
    private int userId;

    public NewCoursePackageDetailPresenter(NewCoursePackageDetailActivity activity) {
        act = activity;
        userId = AccountUtils.getIntUserId(act);

    }

    /**
     * With no term entity, beginDate and endDate are still sent, as empty strings.
     */
    public void getTeachUnitsForService(int subjectId, int orderDetailId, final TermListEntity entity) {

        String start = "";
        String end = "";
        if (entity != null) {
            start = entity.getTermStart();
            end = entity.getTermEnd();
        }

        // Loading is shown before the request is sent; each callback branch below hides it again.
        act.showLoading();
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson_upgrade/getLessonAndMockListBySubjectId.action")
                .putParams("userId", userId)
                .putParams("subjectId", subjectId)
                .putParams("orderDetailId", orderDetailId)
                .putParams("beginDate", start)
                .putParams("endDate", end)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        act.hideLoading();
                        // A transport failure shows the no-network layout, not the no-data one.
                        act.setNoNetworkLayout(true);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {

                        if (response == null) {
                            act.hideLoading();
                            act.setNodataLayout(true);
                            return;
                        }
                        // The expected reply is a resultMessage object holding a data array and a
                        // currentDate string; a missing object or array is treated as no data.
                        JSONObject jsonObject = response.optJSONObject("resultMessage");
                        if (jsonObject == null || jsonObject.optJSONArray("data") == null) {
                            act.hideLoading();
                            act.setNodataLayout(true);
                            return;
                        }

                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // optString gives an empty string when currentDate is absent, and that
                            // value goes to the adapter with the list.
                            String currentDate = jsonObject.optString("currentDate");

                            if (jsonArray != null) {
                                List<CourseEntity> list = null;
                                try {
                                    // Parsing can throw JSONException, which the catch below also
                                    // treats as no data.
                                    list = CourseEntityUtil.parseFromJsonArray(jsonArray);
                                    // An empty parsed list is handled the same way as a missing
                                    // data array.
                                    if (list == null || list.size() == 0) {

                                        act.setNodataLayout(true);
                                        act.hideLoading();
                                    } else {

                                        if (act != null) {
                                            act.setAdapter(list, currentDate);
                                        }

                                        // Both overlays are cleared so that a layout left by an
                                        // earlier failed request does not cover the new list.
                                        act.setNoNetworkLayout(false);
                                        act.setNodataLayout(false);

                                        act.hideLoading();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    act.hideLoading();
                                    act.setNodataLayout(true);
                                }
                            }
                        }
                    }
                });
    }
}
