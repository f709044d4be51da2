/*
 * Fetches the current student's admission-ticket list and hands it to the attached view.
 * requestMyCertList posts stuId to the course domain plus MY_CERT_LSIT_URL. A transport failure
 * becomes showError with type 2. A reply whose "rs" is not 1, whose "resultMessage" array is
 * missing, or whose array Gson cannot map becomes showError with type 1. Only a well-formed array
 * reaches showSuccess, as a List<CertItem> tagged with the same URL. Every view call goes through
 * Mosby's ifViewAttached, so a reply that arrives after the view detaches is dropped.
 */
package com.zalvarix.comes.zenvetia.course.cert;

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

public class CertPresenter extends MvpBasePresenter<BaseMvpView> {

    /**
     * Relative path that is appended to the course domain for the request and also passed back as
     * the url argument, so a view can tell which request answered.
     */
    public static final String MY_CERT_LSIT_URL = "exam/getAdmissionTicket";

    public void requestMyCertList(final int stuId) {

        ZenvetiaOkHttp.post()
                .url(ZenvetiaConstance.getZenvetiaCourseDomain() + MY_CERT_LSIT_URL)
                .putParamsE("stuId", stuId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("网络异常", 2, MY_CERT_LSIT_URL);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // optInt yields 0 when "rs" is absent or not numeric, so such a
                                // reply falls into the type-1 error branch.
                                int rsCode = response.optInt("rs");
                                if (rsCode != 1) {
                                    view.showError("服务器异常", 1, MY_CERT_LSIT_URL);
                                } else {
                                    JSONArray jsonArray = response.optJSONArray("resultMessage");
                                    if (jsonArray != null) {
                                        try {
                                            Gson gson = new Gson();
                                            // An empty array "[]" maps to an empty list, which
                                            // still goes to showSuccess; the view decides how to
                                            // present it.
                                            List<CertItem> certItems = gson.fromJson(jsonArray.toString(),
                                                    new TypeToken<List<CertItem>>() {}.getType());
                                            view.showSuccess(certItems, MY_CERT_LSIT_URL);
                                        } catch (Exception e) {
                                            view.showError("服务器异常", 1, MY_CERT_LSIT_URL);
                                        }
                                    } else {
                                        view.showError("服务器异常", 1, MY_CERT_LSIT_URL);
                                    }
                                }
                            }
                        });
                    }
                });
    }
}
