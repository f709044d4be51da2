/*
 * Fetches the exam province list from the course domain and delivers it to the attached view.
 * getLocationData issues a GET to the domain plus LOCATION_QUERY_URL. Both callbacks run their
 * view updates through ifViewAttached, so nothing reaches a view that detached while the request
 * was in flight. A response counts as success only when "rs" is 1 and "resultMessage" is a JSON
 * array, which Gson turns into a list of ExamLocationItem; any other response becomes an error.
 */
package com.zalvarix.comes.zenvetia.course.cert.location;

import android.support.annotation.NonNull;

import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaConstance;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 考试地点模块presenter
 */

public class ExamPlanLocationPresenter extends MvpBasePresenter<BaseMvpView> {
    /**
     * Relative path appended to the course domain, and also passed to showSuccess and showError so
     * the view can tell which request answered.
     */
    public static String LOCATION_QUERY_URL = "exam/getExamProvinceList";

    public void getLocationData() {
        ZenvetiaOkHttp.get().url(ZenvetiaConstance.getZenvetiaCourseDomain() + LOCATION_QUERY_URL).build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // Code 2 marks a transport failure, while code 1 below marks a response
                        // the server did not accept.
                        view.showError("网络请求错误", 2,LOCATION_QUERY_URL);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response, int id) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // optInt gives 0 when "rs" is missing or not numeric, and optJSONArray
                        // gives null when the key is absent or not an array, so both cases take
                        // the error branch; {"rs":1,"resultMessage":[]} yields an empty list
                        // passed to showSuccess.
                        if (response.optInt("rs") == 1 && response.optJSONArray("resultMessage") != null) {
                            Gson gson = new Gson();
                            // Parsing happens inside run, so it only takes place while a view is
                            // attached.
                            List<ExamLocationItem> examLocationItems = gson.fromJson(response.optJSONArray("resultMessage").toString(), new TypeToken<List<ExamLocationItem>>(){}.getType());
                            view.showSuccess(examLocationItems, LOCATION_QUERY_URL);
                        } else {
                            view.showError("网络请求错误", 1, LOCATION_QUERY_URL);
                        }
                    }
                });
            }
        });
    }
}
