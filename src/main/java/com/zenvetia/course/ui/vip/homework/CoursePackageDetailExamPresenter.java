/*
 * Fetches one page of a student's mock-exam list from the enterprise server's queryStudentExamList
 * endpoint and hands it to CoursePackageDetailExamFragment. Three request methods share the same
 * page-count arithmetic. Two post directly through ZenvetiaOkHttp and parse the whole response
 * with Gson, while getCourseExamListForNet goes through ExamListNetUtil and parses the nested
 * "data" object. The last two also set a numeric state on the adapter. Results reach the fragment
 * through updateAdapter, and in the first and last methods also through setNoData; the fragment
 * shown calls only getCourseExamListForNet.
 */
package com.zenvetia.course.ui.vip.homework;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.CouponCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.entity.CoursePackageDetailExamEntity;
import com.zenvetia.course.entity.CoursePackageDetailExamUtil;
import com.zenvetia.course.util.ExamListNetUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class CoursePackageDetailExamPresenter {
    /**
     * Used only as the context passed to ExamListNetUtil.
     */
    private Activity act;
    /**
     * Receives every parsed page and every failure report from the callbacks below.
     */
    private CoursePackageDetailExamFragment fragment;

    public CoursePackageDetailExamPresenter(Activity act, CoursePackageDetailExamFragment fragment) {
        this.act = act;
        this.fragment = fragment;
    }

    public void getCoursePackageDetailExamEntity(int ordDetailId, int page, int pageSize) {
        // ordDetailId, pageNo and pageSize are sent as post parameters.
        ZenvetiaOkHttp.post().url(NetEnv.getEnterPriserServer() + "/rest/mockExam/queryStudentExamList")
                .putParams("ordDetailId", ordDetailId)
                .putParams("pageNo", page)
                .putParams("pageSize", pageSize)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Nothing reaches the fragment on an error here.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null or empty body returns without any call into the fragment.
                        if (response == null || TextUtils.isEmpty(response.toString())) return;
                        Gson gson = new Gson();
                        CoursePackageDetailExamEntity examEntity = gson.fromJson(response.toString(), CoursePackageDetailExamEntity.class);
                        if (examEntity != null && examEntity.getMockExamList() != null) {
                            ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList = examEntity.getMockExamList().getCoursePackageDetailExamList();
                            int total = examEntity.getMockExamList().getTotal();
                            int pageSize = examEntity.getMockExamList().getPageSize();
                            // The page count is total divided by pageSize, rounded up. Total 23
                            // with pageSize 10 gives 2 + 1 = 3, total 20 gives 2 + 0 = 2, and
                            // total 0 gives 0 pages. A pageSize of 0 throws ArithmeticException.
                            // This pageSize is the one the server reports, because the local
                            // variable shadows the parameter.
                            int pageCount = (total / pageSize) + ((total % pageSize) == 0 ? 0 : 1);
                            fragment.updateAdapter(examList, pageCount);
                            fragment.setNoData(examList);
                        }
                    }
                });
    }

    public void getCoursePackageDetailExamEntity(int ordDetailId, int page, int pageSize, final CoursePackageDetailExamAdapter2 examAdapter) {
        // The adapter is put into state 2 before the request is sent. onError and a response
        // without a mock-exam list set it to 1.
        examAdapter.setState(2);
        ZenvetiaOkHttp.post().url(NetEnv.getEnterPriserServer() + "/rest/mockExam/queryStudentExamList")
                .putParams("ordDetailId", ordDetailId)
                .putParams("pageNo", page)
                .putParams("pageSize", pageSize)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        examAdapter.setState(1);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Only a null response stops here. Unlike the first method, the body is
                        // not checked for being empty.
                        if (response == null) return;
                        Gson gson = new Gson();
                        CoursePackageDetailExamEntity examEntity = gson.fromJson(response.toString(), CoursePackageDetailExamEntity.class);
                        ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList = null;
                        if (examEntity != null && examEntity.getMockExamList() != null) {
                            examList = examEntity.getMockExamList().getCoursePackageDetailExamList();
                        }
                        // examList was already filled when both values are present, so this check
                        // only decides the early return.
                        if (examEntity == null || examEntity.getMockExamList() == null) {
                            examAdapter.setState(1);
                            return;
                        }
                        int total = examEntity.getMockExamList().getTotal();
                        int pageSize = examEntity.getMockExamList().getPageSize();
                        int pageCount = (total / pageSize) + ((total % pageSize) == 0 ? 0 : 1);

                        // page is the requested page number captured from the parameter. Asking
                        // for page 3 of 3 sets state 3, and any other page sets 1. With a total of
                        // 0, pageCount is 0, so page 1 sets state 1.
                        if (page == pageCount) {
                            examAdapter.setState(3);
                        } else {
                            examAdapter.setState(1);
                        }

                        // This method calls updateAdapter but not setNoData.
                        fragment.updateAdapter(examList, pageCount);
                    }
                });
    }

    public void getCourseExamListForNet(int ordDetailId, int page, int pageSize, final CoursePackageDetailExamAdapter2 examAdapter) {
        // Same endpoint, sent through ExamListNetUtil with the activity as context. The answer
        // arrives in the CouponCallback methods below.
        ExamListNetUtil.getExamList(act, ordDetailId, page, pageSize, NetEnv.getEnterPriserServer()+"/rest/mockExam/queryStudentExamList", new CouponCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                // A null payload shows the no-data view and clears the fragment's loading flag.
                if (data == null) fragment.setNoData(null);
                else {
                    try {
                        // A missing "data" key throws JSONException, which the catch below turns
                        // into the no-data view.
                        JSONObject jsonObject = data.getJSONObject("data");

                        CoursePackageDetailExamEntity examEntity = CoursePackageDetailExamUtil.getAttachments(jsonObject);
                        ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList = null;
                        if (examEntity != null && examEntity.getMockExamList() != null) {
                            examList = examEntity.getMockExamList().getCoursePackageDetailExamList();
                        }
                        // When the entity or its mock-exam list is null, this call throws
                        // NullPointerException and the catch reports no data. A pageSize of 0 ends
                        // the same way through ArithmeticException.
                        int total = examEntity.getMockExamList().getTotal();
                        int pageSize = examEntity.getMockExamList().getPageSize();
                        int pageCount = (total / pageSize) + ((total % pageSize) == 0 ? 0 : 1);

                        // As in the method above, page 3 of 3 sets state 3 and page 2 of 3 sets 1.
                        if (page == pageCount) {
                            examAdapter.setState(3);
                        } else {
                            examAdapter.setState(1);
                        }

                        // updateAdapter runs first, so it still sees the fragment's mLoading flag
                        // set and can advance page. setNoData then clears the flag and updates the
                        // no-data view.
                        fragment.updateAdapter(examList, pageCount);
                        fragment.setNoData(examList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment.setNoData(null);
                    }
                }
            }

            @Override
            public void onError() {
                Log.e("devlog", "onError");
                // The failure path also goes through setNoData, which clears the fragment's
                // loading flag so the same page can be asked for again.
                if (fragment != null) fragment.setNoData(null);
            }

            @Override
            public void onMessageResult(String res) {
                // Only logs the message; nothing reaches the fragment or the adapter.
                Log.e("devlog", "onMessageResult :" + res);
            }
        });
    }
}
