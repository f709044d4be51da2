/*
 * Presenter for the exercise subject detail screen. Each public method posts one form request
 * through ZenvetiaOkHttp with the current user's id and passes the reply back to the owning
 * ExerciseSubjectDetailActivity. getPersonalSubjectInfo and getSubjectQuestionCount turn the JSON
 * into entities and hand them to activity methods. getFastQuestionList instead caches the raw
 * reply in preferences and then tells the activity to open the fast-practice screen. The activity
 * given to the constructor is the only shared state, and the methods do not depend on one another,
 * so they can be called in any order.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.daoutils.SubjectInfoEntityUtil;
import com.zenvetia.core.greendao.entity.SubjectInfoEntity;
import com.zenvetia.core.greendao.entity.SubjectQuestionCountEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseSubjectDetailPresenter {
    private static final String TAG = ExerciseSubjectDetailPresenter.class.getSimpleName();
    /**
     * Held for the presenter's lifetime; every callback below calls back into it for toasts,
     * loading state or results.
     */
    private ExerciseSubjectDetailActivity activity;
    public ExerciseSubjectDetailPresenter(ExerciseSubjectDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取科目详情
     */
    public void getPersonalSubjectInfo(int subjectId) {
        // Sends userId and subjectId as string form parameters; the whole reply object goes to
        // SubjectInfoEntityUtil, so this method does no field checking of its own.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrievePersonalSubjectInfo")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("subjectId", String.valueOf(subjectId))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Error toasts are posted through runOnUiThread, so they run on the
                        // activity's main thread whatever thread delivers the failure.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showText(activity, "网络连接异常");
                            }
                        });
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        Log.i(TAG, "onCallBack: json = " + json);
                        // The parsed entity goes straight to setSubjectInfo, called on whichever
                        // thread delivers the response.
                        SubjectInfoEntity subjectInfo = SubjectInfoEntityUtil.parseJsonObject(json);
                        activity.setSubjectInfo(subjectInfo);
                    }
                });

    }

    /**
     * 获取快速刷题数据
     */
    public void getFastQuestionList(final Context context, int pageSize, int pageNum, int startIndex, int subjectId, int isVisibleCard) {
        // The loading indicator is shown before the request and dismissed first thing in both
        // onError and onResponse, so either outcome clears it.
        activity.showLoading();
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveFastQuestionDetailList")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("pageSize", String.valueOf(pageSize))
                .putParams("pageNum", String.valueOf(pageNum))
                .putParams("startIndex", String.valueOf(startIndex))
                .putParams("subjectId", String.valueOf(subjectId))
                .putParams("isVisibleCard",  String.valueOf(isVisibleCard))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoading();
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        activity.dismissLoading();
                        // The full reply is cached as a string, with the endpoint path as the
                        // preference key, so a later fetch overwrites it; jumpToFastQuestion
                        // receives null, so the data is passed on only through this cached copy.
                        PreferenceUtil.getInstance(context).saveString("mobile_uc/my_tiku/retrieveFastQuestionDetailList", json.toString());

                        activity.jumpToFastQuestion(null);
                        Log.i(TAG, "onCallBack: getFastQuestionList = " + json.toString());
                    }
                });
    }

    /**
     * 获取列表数据
     * @param subjectIds
     * @param isVisibleTestNum
     * @param isVisibleTreeProgressBar
     * @param isVisibleFastProgressBar
     * @param isVisibleFalseNum
     * @param isVisibleFavoriteNum
     */
    public void getSubjectQuestionCount(String subjectIds, int isVisibleTestNum, int isVisibleTreeProgressBar,
                                    int isVisibleFastProgressBar, int isVisibleFalseNum, int isVisibleFavoriteNum) {
        // Each visibility flag is an int sent as its decimal string, e.g. 1 becomes "1";
        // subjectIds is passed through unchanged as one parameter.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveSubjectQuestionCount")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("subjectIds", subjectIds)
                .putParams("isVisibleTestNum", String.valueOf(isVisibleTestNum))
                .putParams("isVisibleTreeProgressBar", String.valueOf(isVisibleTreeProgressBar))
                .putParams("isVisibleFastProgressBar", String.valueOf(isVisibleFastProgressBar))
                .putParams("isVisibleFalseNum", String.valueOf(isVisibleFalseNum))
                .putParams("isVisibleFavoriteNum", String.valueOf(isVisibleFavoriteNum))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastManager.showText(activity, "网络连接异常");
                            }
                        });
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        Log.i(TAG, "getSubjectList: " + json.toString());
                        try {
                            Log.i(TAG, "getSubjectQuestionCount: 带参数" + json);
                            // A reply without a subjectQuestionCount array throws JSONException
                            // here, which is only printed, so the activity gets no list for that
                            // request.
                            JSONArray jsonArray = json.getJSONArray("subjectQuestionCount");
                            Gson gson = new Gson();
                             // The anonymous TypeToken subclass keeps the generic element type, so
                             // Gson builds SubjectQuestionCountEntity objects rather than plain
                             // maps.
                             List<SubjectQuestionCountEntity> entityList = (List<SubjectQuestionCountEntity>) gson.fromJson(jsonArray.toString(),
                                    new TypeToken<List<SubjectQuestionCountEntity>>() {

                                    }.getType());
                            activity.getSubjectCountInfo(entityList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
