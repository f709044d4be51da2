/*
 * Loads the teaching units of a VIP course for a date range and pushes them into the detail
 * screen. The constructor casts the given context to VipCourseDetailActivity, so the presenter
 * must be created with that activity. getTeachUnitsForService shows the loading state, posts the
 * query with the user id and auth token, and hides the loading state again on every return path of
 * the callback. Header data (study advice and predicted score) is bound before the unit list is
 * parsed, so it is shown even when the list turns out empty or unparsable.
 */
package com.zenvetia.course.ui.vip.vipCourse;

import android.content.Context;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.CourseEntityUtil;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要作用:
 * 讲堂Vip原包详情页面VipCourseDetailPresenter类
 */

public class VipCourseDetailPresenter{

    private Context mContext;

    /**
     * The same object as mContext, kept with its concrete type so the callback can call the
     * screen's methods directly.
     */
    private VipCourseDetailActivity act;

    public VipCourseDetailPresenter(Context context){
        mContext = context;
        act = (VipCourseDetailActivity) mContext;
    }
    /**
     * start and end go to the server unchanged as beginDate and endDate. The no-network layout is
     * shown only on a transport error, and it is hidden as soon as any response arrives, even a
     * null one.
     */
    public void getTeachUnitsForService(int subjectId, int orderDetailId,int projectSecondId,String start,String end) {
        act.showLoading();
        ZenvetiaOkHttp.post()
                .url(NetEnv.getVipCourseEnv() + "/lessonUpgrade/getTeachUnitsBySubjectId")
                .putParams("userId",AccountUtils.getIntUserId(mContext))
                .putParams("subjectId",subjectId)
                .putParams("orderDetailId",orderDetailId)
                .putParams("projectSecondId",projectSecondId)
                .putParams("beginDate",start)
                .putParams("endDate",end)
                .putParams("userAuth", AccountUtils.getUserAuth(mContext))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        act.hideLoading();
                        act.setNoNetworkLayout(true);
                    }

                    @Override
                    public void onResponse(JSONObject result, int id) {
                        act.setNoNetworkLayout(false);
                        if(result == null) {
                            act.hideLoading();
                            return;
                        }
                        // The payload sits under resultMessage. When that object is missing, the
                        // callback only stops the loading indicator and binds nothing.
                        JSONObject resultObj = result.optJSONObject("resultMessage");
                        if(resultObj != null) {
                            JSONArray data = resultObj.optJSONArray("data");
                            // optString returns an empty string for a missing key, so
                            // bindHeaderData receives "" rather than null.
                            String currentDate = resultObj.optString("currentDate");
                            String studyAdvice = resultObj.optString("studyAdvice");
                            String studyScore = resultObj.optString("predictScore");
                            act.bindHeaderData(studyAdvice, studyScore);

                            if(data != null) {
                                try {
                                    // A null or empty list returns here without calling bindData,
                                    // so no unit data is bound for this response.
                                    List<CourseEntity> cList = CourseEntityUtil.parseFromJsonArray(data);
                                    if(cList == null || cList.size() == 0) {
                                        act.hideLoading();
                                        return;
                                    }
                                    if(act != null){
                                        act.bindData(cList,currentDate);
                                    }
                                    act.hideLoading();
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                    act.hideLoading();
                                }
                            } else {
                                act.hideLoading();
                            }
                        } else {
                            act.hideLoading();
                        }

                    }
                });
    }

}
