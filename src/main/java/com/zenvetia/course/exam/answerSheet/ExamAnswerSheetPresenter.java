/*
 * Fetches answer sheet data for the fragment over HTTP and hands the parsed lists back to it.
 * getAnswerSheetForService posts the student, exam and paper ids, reads
 * resultMessage.studentAnswerInfo, and either builds or refreshes the fragment's adapter depending
 * on isUpdate, in both cases with the review flag false. getStudentExamReport posts the same ids
 * plus version info, parses the whole response into an ExamResultEntity and builds a new adapter
 * with the review flag true. Both requests use the context captured at construction.
 */
package com.zenvetia.course.exam.answerSheet;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.ExamResultEntity;
import com.zenvetia.course.entity.StudentAnswerInfoEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamAnswerSheetPresenter {
    private Context context;
    private ExamAnswerSheetFragment fragment;
    /**
     * Taken from the sheet response, 0 when the field is absent; it is kept only inside this
     * presenter.
     */
    private int recordId;
    private int userId;


    public ExamAnswerSheetPresenter(ExamAnswerSheetFragment fragment) {
        // The fragment creates its presenter in onCreateView, after attach, so getContext returns
        // its host here.
        context = fragment.getContext();
        this.fragment = fragment;
        // The requests read the user id again from AccountUtils rather than using this field.
        userId = AccountUtils.getIntUserId(context);


    }

    public void getAnswerSheetForService(int examId,int paperId,boolean isUpdate) {
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer()+"/tExam/queryStudentAnswerInfo")
                .putInt("studentId",AccountUtils.getIntUserId(context))
                .putInt("examId",examId)
                .putInt("paperId",paperId)
                .build().execute(new JSONObjectCallback2() {
            // A failed update keeps the current sheet on screen; a failed first load is reported.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isUpdate) {
                    ToastManager.showText(context, "答题卡加载失败");
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) return;
                JSONObject msgObj = response.optJSONObject("resultMessage");
                // A missing response, resultMessage or studentAnswerInfo ends the callback without
                // touching the fragment.
                if (msgObj != null) {
                    recordId = msgObj.optInt("recordId", 0);
                    JSONArray jsonArray = msgObj.optJSONArray("studentAnswerInfo");
                    if (jsonArray != null) {
                        List<StudentAnswerInfoEntity> list = StudentAnswerInfoEntity.getStudentAnserInfoList(jsonArray);
                        // An empty or null parsed list leaves the current sheet as it is, so an
                        // empty server answer never clears it.
                        if (list == null ||list.size() == 0) return;
                        // A refresh replaces the data in the existing adapter; a first load
                        // creates the adapter.
                        if (isUpdate) {
                            fragment.updateAdapter(list, false);
                        } else {
                            fragment.setAdapter(list, false);
                        }
                    }
                }
            }
        });
    }

    public void getStudentExamReport(int examId,int paperId) {
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tExam/queryStudentExamReport")
                .putInt("examId", examId)
                .putInt("studentId", AccountUtils.getIntUserId(context))
                .putInt("paperId", paperId)
                .addVersionInfo(context)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i("ExamSheetLog", "getStudentExamReport onResponse: "+response);
                if (response == null) return;
                ExamResultEntity examResultEntity = ExamResultEntity.parseJSONObject(response);
                // Without a parsed result or answer list, the report list is not filled.
                if (examResultEntity == null ||examResultEntity.getAnswerInfoEntityList() == null) return;
                List<StudentAnswerInfoEntity> list = examResultEntity.getAnswerInfoEntityList();
                fragment.setAdapter(list, true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors go only to the base callback's handling; no toast is shown here.
                super.onError(call, e, id);
            }
        });
    }
}
