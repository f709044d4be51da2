/*
 * Posts requests for two study-report lists and hands the parsed results to a listener. Both
 * requests send the user id, read once in the constructor, along with their own parameters. Each
 * one parses the response's resultMessage array into entities, with the flag true for the
 * quick-increase list and false for the mastery list. A non-empty result goes to initStudyData; a
 * network error, a null response or a null or empty list goes to initEmptyData. The listener may
 * be null, and it is checked before every call.
 */
package com.zenvetia.course.ui.studyReport;

import android.app.Activity;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.ReportQuickIncreaseScoreEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 备考报告快速提分
 */
public class StudyReportQuickPracticePresenter {
    /**
     * Used only to look up the user id, which is fixed at construction, so a later account change
     * is not reflected in requests.
     */
    private Activity activity;
    private StudyListDateListener listDateListener;
    private int userId;

    public StudyReportQuickPracticePresenter(Activity activity, StudyListDateListener listDateListener) {
        this.activity = activity;
        this.userId = AccountUtils.getIntUserId(this.activity);
        this.listDateListener = listDateListener;
    }

    //快速提分列表
    public void getStudyListForService(int knowledgeTreeId, int frequentness) {
        // The endpoint path is appended to the server base URL, and the three values go out as
        // integer parameters.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/studyReport/quickIncreaseScore")
                .putInt("studentId", userId)
                .putInt("knowledgeTreeId", knowledgeTreeId)
                .putInt("frequentness", frequentness)
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if ( listDateListener != null) {
                    listDateListener.initEmptyData();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    if (listDateListener != null) {
                        listDateListener.initEmptyData();
                    }
                    return;
                }
                // optJSONArray yields null when the key is absent or not an array.
                List<ReportQuickIncreaseScoreEntity> entityList = ReportQuickIncreaseScoreEntity.getReportQuickForService(response.optJSONArray("resultMessage"), true);
                // A null list and an empty list both end in initEmptyData.
                if (entityList != null && entityList.size() > 0) {
                    if ( listDateListener != null) {
                        listDateListener.initStudyData(entityList);
                    }
                }else {
                    if ( listDateListener != null) {
                        listDateListener.initEmptyData();
                    }
                }
            }
        });
    }

    //知识点掌握列表
    public void getStudyKnowledgeListForService(int knowledgeTreeId, int masteryStatus, int subjectId, int ordDetailId) {
        // Same flow as getStudyListForService, with a different endpoint and the mastery, subject
        // and order-detail ids as parameters.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/studyReport/knowledgeNodeMasteryList")
                .putInt("studentId", userId)
                .putInt("knowledgeTreeId", knowledgeTreeId)
                .putInt("masteryStatus", masteryStatus)
                .putInt("subjectId", subjectId)
                .putInt("ordDetailId", ordDetailId)
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if ( listDateListener != null) {
                    listDateListener.initEmptyData();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    if (listDateListener != null) {
                        listDateListener.initEmptyData();
                    }
                    return;
                }
                // Parsed with the flag false, unlike the quick-increase list.
                List<ReportQuickIncreaseScoreEntity> entityList = ReportQuickIncreaseScoreEntity.getReportQuickForService(response.optJSONArray("resultMessage"), false);
                if (entityList != null && entityList.size() > 0) {
                    if ( listDateListener != null) {
                        listDateListener.initStudyData(entityList);
                    }
                }else {
                    if ( listDateListener != null) {
                        listDateListener.initEmptyData();
                    }
                }
            }
        });
    }

    /**
     * Each callback path calls exactly one of these methods when a listener is set: initStudyData
     * only with a non-empty list, initEmptyData in every other case.
     */
    public interface StudyListDateListener {
        void initStudyData(List<ReportQuickIncreaseScoreEntity> list);
        void initEmptyData();
    }
}
