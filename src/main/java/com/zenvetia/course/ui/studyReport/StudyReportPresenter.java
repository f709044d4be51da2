/*
 * Sends report requests to the exam server through OkHttp and hands the parsed results to the
 * StudyReportDataCallback found on the context at construction. A context that does not implement
 * it receives no callbacks. Both queries treat rs 0 as an error and use Gson to parse the
 * "resultMessage" object into an entity passed to onBindData; they differ in endpoint, extra
 * subjectId, and how strictly they handle null responses and rs -1.
 */
package com.zenvetia.course.ui.studyReport;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.GsonUtil;
import com.zenvetia.course.entity.ReportAnalysisEntity;
import com.zenvetia.course.entity.ReportPageEntity;
import com.zenvetia.course.newquestionlibrary.collector.BasePresenter;

import okhttp3.Call;

import org.json.JSONObject;

public class StudyReportPresenter extends BasePresenter {

    /**
     * Raw type, so onBindData receives whichever entity the query parsed, and the implementer has
     * to expect that type.
     */
    private StudyReportDataCallback reportImpl;

    private Context context;

    public StudyReportPresenter(Context context) {
        this.context = context;
        if (context instanceof StudyReportDataCallback) {
            this.reportImpl = (StudyReportDataCallback) context;
        }
    }

    /**
     * For example, {"rs":1,"resultMessage":{…}} leads to onBindData with a ReportPageEntity and
     * {"rs":0} leads to onError. A missing rs reads as 0 through optInt, and rs -1 still goes on
     * to parsing. A null response or a missing resultMessage produces no callback at all.
     */
    public void queryStudyReportPage(int studentId, int ordDetailId) {
        Log.i("G_C", "queryStudyReportPage: " + studentId + "ord: " + ordDetailId);
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/studyReport/getPackageStudyReportPage")
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Each answer first checks for a callback, so a presenter without one
                        // sends its requests but drops the results.
                        if (null == reportImpl) return;
                        reportImpl.onError(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int i) {
                        if (null == reportImpl) return;
                        if (null != jsonObject) {
                            Log.i("G_C", "queryStudyReportPage: " + jsonObject);
                            if (jsonObject.optInt("rs") == 0) {
                                reportImpl.onError(new Exception("rs == 0"));
                            } else {
                                JSONObject result = jsonObject.optJSONObject("resultMessage");
                                if (null != result) {
                                    ReportPageEntity reportPageEntity = GsonUtil.jsonToObj(result.toString(), ReportPageEntity.class);
                                    reportImpl.onBindData(reportPageEntity);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stricter than queryStudyReportPage: a null response leads to onError(null), and both rs 0
     * and rs -1 become errors. A missing resultMessage still produces no callback. Any other rs
     * value, for example 1, parses a ReportAnalysisEntity.
     */
    public void queryStudyReportAnalysis_(int studentId, int ordDetailId, int subjectId) {
        Log.i("G_C", "queryStudyReportAnalysis: " + ordDetailId + "sub : " + subjectId);
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/studyReport/subjectStudyReportAnalysis")
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (null == reportImpl) return;
                        reportImpl.onError(e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int i) {
                        Log.i("G_C", "queryStudyReportAnalysis: " + jsonObject);
                        if (null == reportImpl) return;
                        if (null == jsonObject) {
                            reportImpl.onError(null);
                        } else {
                            if (jsonObject.optInt("rs") == 0) {
                                reportImpl.onError(new Exception("rs == 0"));
                            } else if (jsonObject.optInt("rs") == -1) {
                                reportImpl.onError(new Exception("rs == -1"));
                            } else {
                                JSONObject result = jsonObject.optJSONObject("resultMessage");
                                if (null != result) {
                                    ReportAnalysisEntity entity = GsonUtil.jsonToObj(result.toString(), ReportAnalysisEntity.class);
                                    reportImpl.onBindData(entity);
                                }
                            }
                        }
                    }
                });
    }

}
