/*
 * Loads a student's packages and each package's term list from the exam server and reports them to
 * a SubjectDataListener. getHeaderData posts the student id, shows a loading state and hides it on
 * both response and error. getBodyData posts the student and order-detail ids without any loading
 * state. A null or empty result goes to onSuccess and a network error to onFailed, where isBody is
 * false for the package request and true for the term request. Every listener call is skipped when
 * the listener is null.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.entity.AllPackageEntity;
import com.zenvetia.course.entity.TermEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSubjectsPresenter {

    /**
     * May be null; each callback path checks it before use.
     */
    private SubjectDataListener dataListener;

    public AllSubjectsPresenter(SubjectDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * 获取上部科目信息
     */
    public void getHeaderData(int userId) {
        // Shown before the request is sent; both onResponse and onError hide it, so it is not left
        // showing.
        showLoading();
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/common/queryStuAllPackages")
                .putInt("studentId", userId)
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        Log.i("ykn", "getHeaderData onResponse: " + response);
                        hideLoading();
                        // A null or empty array is reported through onSuccess(false) instead of
                        // onHeaderResult.
                        if (response == null || response.length() == 0) {
                            success(false);
                        } else {
                            List<AllPackageEntity> packageList = AllPackageEntity.parseJSONArray(response);
                            // An array whose entries parse to nothing takes the same
                            // onSuccess(false) path.
                            if (packageList.size() == 0) {
                                success(false);
                            } else {
                                if (dataListener != null) {
                                    dataListener.onHeaderResult(packageList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "getHeaderData onError: " + e.getMessage());
                        hideLoading();
                        failed(false);
                    }
                });
    }

    private void hideLoading() {
        if (dataListener != null) {
            dataListener.hideLoading();
        }
    }

    private void showLoading() {
        if (dataListener != null) {
            dataListener.showLoading();
        }
    }


    /**
     * ordDetailId is handed back with the terms so the listener can tell which package the result
     * belongs to.
     */
    public void getBodyData(int userId, int ordDetailId) {
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/common/queryStuSubjectExerciseInfo")
                .putInt("studentId", userId)
                .putInt("ordDetailId", ordDetailId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "getBodyData onResponse: " + response);
                        if (response == null) {
                            success(true);
                        } else {
                            // optJSONArray gives null when "termList" is absent or is not an
                            // array, and that null is what reaches parseJSONArray.
                            JSONArray jsonArray = response.optJSONArray("termList");
                            List<TermEntity> termList = TermEntity.parseJSONArray(jsonArray);
                            if (termList.size() == 0) {
                                success(true);
                            } else {
                                if (dataListener != null) {
                                    dataListener.onBodyResult(termList, ordDetailId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "getBodyData onError: " + e.getMessage());
                        failed(true);
                    }
                });
    }

    /**
     * isBody tells the listener which of the two requests failed.
     */
    private void failed(boolean isBody) {
        if (dataListener != null) {
            dataListener.onFailed(isBody);
        }
    }

    /**
     * Public, but inside the class it is only called for empty results, with the same isBody
     * meaning as failed.
     */
    public void success(boolean isBody) {
        if (dataListener != null) {
            dataListener.onSuccess(isBody);
        }
    }

}
