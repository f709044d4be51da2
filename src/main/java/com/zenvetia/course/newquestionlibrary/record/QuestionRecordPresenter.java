/*
 * Fetches the data for the practice-record screen and reports it to a SubjectDataListener.
 * getHeaderData loads the student's course packages, and getBodyData loads the terms of one
 * sub-order. Each request shows loading first and hides it on both the response path and the error
 * path, then reports one outcome: data, empty (success) or failed. The boolean passed to success
 * and failed tells the listener whether the header request (false) or the body request (true)
 * ended without data. Every listener call is skipped when the listener is null.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.entity.AllPackageEntity;
import com.zenvetia.course.entity.TermEntity;
import com.zenvetia.course.newquestionlibrary.chapter.SubjectDataListener;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionRecordPresenter {
    private SubjectDataListener dataListener;

    public QuestionRecordPresenter(SubjectDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * 获取课程分类数据
     */
    public void getHeaderData(int userId) {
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
                        // A null or empty array, and an array that parses to an empty package
                        // list, both end in success(false).
                        if (response == null || response.length() == 0) {
                            success(false);
                        } else {
                            List<AllPackageEntity> packageList = AllPackageEntity.parseJSONArray(response);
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
                        // false marks a header failure, so the listener treats it as header-level
                        // rather than body-level.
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
     * 获取课程中数据
     */
    public void getBodyData(int userId, final int ordDetailId) {
        showLoading();
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/exerciseRecord/queryStuPaperRecordInfo")
                .putInt("studentId", userId)
                .putInt("ordDetailId",  ordDetailId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "getBodyData onResponse: " + response);
                        hideLoading();
                        // A null response, or one whose termList parses to nothing, is reported as
                        // an empty body.
                        if (response == null) {
                            success(true);
                        } else {
                            // optJSONArray yields null instead of throwing when termList is absent
                            // or is not an array.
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
                        hideLoading();
                        failed(true);
                    }
                });
    }

    /**
     * 加载失败
     * @param isBody true:中部失败，分类占满剩余空间
     */
    private void failed(boolean isBody) {
        if (dataListener != null) {
            dataListener.onFailed(isBody);
        }
    }

    /**
     * 无数据
     * @param isBody true:中部无数据，分类占满剩余空间
     */
    public void success(boolean isBody) {
        if (dataListener != null) {
            dataListener.onSuccess(isBody);
        }
    }
}
