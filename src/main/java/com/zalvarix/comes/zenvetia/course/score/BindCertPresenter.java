/*
 * Sends the two network requests behind the binding screen and reports each outcome to the
 * attached view. getCertLocationInfo fetches the province list with GET and turns the
 * resultMessage array into CertLocationItem objects through Gson; bindCertInfo posts the entered
 * fields. Each outcome calls showSuccess or showError with the request path as requestCode, and
 * errorCode 1 means a bad server answer while 2 means the request itself failed. Results go
 * through ifViewAttached, so they are dropped when no view is attached.
 */
package com.zalvarix.comes.zenvetia.course.score;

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

import org.json.JSONArray;
import org.json.JSONObject;

class BindCertPresenter extends MvpBasePresenter<BaseMvpView> {
    /**
     * Each path is used both in the URL and as the requestCode that the view matches on.
     */
    public static final String CERT_LOCATION_URL = "exam/getExamProvinceList";
    public static final String CERT_BIND_URL = "bachelor/ticketCheckSave";

    public void getCertLocationInfo() {
        ZenvetiaOkHttp.get().url(ZenvetiaConstance.getZenvetiaCourseDomain() + CERT_LOCATION_URL)
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onResponse(final JSONObject response, int id) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // A missing rs also reads as 0 through optInt and counts as failure. Any
                        // other value goes on to read the list.
                        if (response.optInt("rs") == 0) { // rs==1 成功  rs == 0 server异常
                            view.showError("服务器异常", 1, CERT_LOCATION_URL);
                        } else {
                            JSONArray jsonArray = response.optJSONArray("resultMessage");
                            // If the list is missing or empty, showError is called with code 1.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                // Gson maps each JSON object onto CertLocationItem by field name,
                                // so keys such as provinceId and ticketFlag must match those
                                // fields.
                                List<CertLocationItem> certLocationItems = gson.fromJson(jsonArray.toString(), new TypeToken<List<CertLocationItem>>() {
                                }.getType());
                                view.showSuccess(certLocationItems,CERT_LOCATION_URL);
                            } else {
                                view.showError("服务器异常", 1, CERT_LOCATION_URL);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, final Exception e, int id) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        view.showError("网络异常", 2,CERT_LOCATION_URL);
                    }
                });

            }
        });
    }

    public void bindCertInfo(final int provinceId, final int stuId, final int packageId,final String certNum ,final String name, final String idNum,final String pwd) {
        // Uses the exam domain, while the province list uses the course domain. The three int ids
        // go through putParamsE and the four strings through putParams; the strings are null for
        // fields the province does not ask for.
        ZenvetiaOkHttp.post().url(ZenvetiaConstance.getZenvetiaExamDomain() + CERT_BIND_URL)
                .putParamsE("provinceId",provinceId)
                .putParamsE("stuId", stuId)
                .putParamsE("packageId", packageId)
                .putParams("ticketId",certNum)
                .putParams("userName", name)
                .putParams("certNo", idNum)
                .putParams("pwd",pwd)
                .build().execute(new JSONObjectCallback2() {

            @Override
            public void onResponse(final JSONObject response, int id) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // Stricter than the province list: any rs other than 1, including a
                        // missing rs, is reported as error code 1, which the activity shows as the
                        // failure dialog.
                        if (response.optInt("rs") != 1) {
                            view.showError("服务器异常",1,CERT_BIND_URL);
                        } else {
                            view.showSuccess(true,CERT_BIND_URL);
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new MvpBasePresenter.ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // Code 2 makes the activity show a short toast instead of the failure
                        // dialog.
                        view.showError("网络异常", 2,CERT_BIND_URL);
                    }
                });
            }
        });
    }
}
