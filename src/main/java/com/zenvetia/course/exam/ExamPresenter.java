/*
 * Drives the exam screen's data: it loads questions from the server, keeps the current list and
 * record id, and hands the results to ExamActivity. getDataFromNet picks the path. In exam mode it
 * first fetches the answer record (record id and time left) and then that record's question
 * content. Otherwise it fetches the analysed questions directly. Both question paths end in
 * handlerArray, which parses the questions, stores them locally under recordId and refreshes the
 * adapter. submitPaper and checkHasNoAnswer reuse the record id found here, so they depend on the
 * answer record having loaded first.
 */
package com.zenvetia.course.exam;

import android.support.annotation.Nullable;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPresenter {

    private ExamActivity act;
    private boolean examMode = true;
    /**
     * Server record for this attempt. It is 0 until queryStudentAnswerInfo succeeds, and it is
     * sent with question content, submission and local answer storage.
     */
    private int recordId;
    private int examId;
    private int paperId;

    /**
     * Current question list. Each successful load replaces it wholesale, and refreshQuestion
     * patches it in place.
     */
    private List<ExamQuestionEntity> questions = new ArrayList<>();

    public int getRecordId() {
        return recordId;
    }

    public ExamPresenter(ExamActivity act) {
        this.act = act;
    }

    public void getDataFromNet(int examId, int paperId, boolean examMode) {
        this.examId = examId;
        this.paperId = paperId;
        this.examMode = examMode;
        // Analysis mode skips the answer record, so recordId keeps its previous value, which is 0
        // on a fresh presenter.
        if(!examMode)queryStudentExamInfo();
        else
        queryStudentAnswerInfo();
    }

    private void queryStudentAnswerInfo(){
        JSONObjectCallback callback = new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null body is routed through onError, so the screen shows the same error state
                // as a network failure.
                if(response == null)onError(null,null,0);
                else {
                    // recordId must be stored before queryQuestionContent runs, because that
                    // request sends it.
                    recordId = response.optInt("recordId");
                    act.setLeftTime(response.optInt("leftTime"));
                    if(examMode)queryQuestionContent();
                    else queryStudentExamInfo();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // This callback hides loading itself only on error. On success the follow-up
                // question request's onAfter hides it.
                act.hideLoading();
                act.showError();
            }
        };
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tExam/queryStudentAnswerInfo")
                .putInt("studentId",AccountUtils.getIntUserId(act))
                .putInt("examId",examId)
                .putInt("paperId",paperId)
                .addVersionInfo(act)
                .build()
                .execute(callback);
    }

    private void queryQuestionContent() {
        JSONArrayCallback callback = new JSONArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null)
                    onError(null, null, 0);
                else handlerArray(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                act.showError();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Hiding loading in onAfter covers both the success and the error outcome of this
                // request.
                act.hideLoading();
            }
        };
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tQuestion/queryQuestionContent")
                .putInt("paperId", paperId)
                .putInt("recordId", recordId)
                .putInt("studentId", AccountUtils.getIntUserId(act))
                .addVersionInfo(act)
                .build()
                .execute(callback);
    }

    private void queryStudentExamInfo() {
        JSONArrayCallback callback = new JSONArrayCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Clears locally stored answers for the current recordId before handlerArray saves
                // the analysed questions again.
                ExamAnswerDaoUtil.deleteStoreAnswers(act, recordId);
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null)
                    onError(null, null, 0);
                else handlerArray(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                act.showError();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                act.hideLoading();
            }
        };
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tQuestion/queryQuestionAnalyze")
                .putInt("paperId", paperId)
                .putInt("examId", examId)
                .putInt("studentId", AccountUtils.getIntUserId(act))
                .addVersionInfo(act)
                .build()
                .execute(callback);
    }

    private void handlerArray(JSONArray array){
        // Parsing never yields null. An element that is not a JSON object becomes a default entity
        // rather than being skipped.
        questions = ExamQuestionEntity.parseJsonArray(array);
        ExamAnswerDaoUtil.saveQuestionAnswer(act,questions,recordId);
        act.refreshAdapter(questions);
    }

    /**
     * Replaces the first question whose questionId matches. A null argument or no match leaves the
     * list unchanged, and the adapter is not refreshed here.
     */
    public void refreshQuestion(@Nullable ExamQuestionEntity question) {
        if (question != null) {
            int length = questions.size();
            for (int i = 0; i < length; i++) {
                ExamQuestionEntity entity = questions.get(i);
                if (entity.questionId == question.questionId) {
                    questions.set(i, question);
                    return;
                }
            }
        }
    }

    public void submitPaper(JSONObjectCallback callback) {
        // The caller supplies the callback, so success and error handling live with it. Unlike the
        // loading requests, no version info is added.
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tExam/submitPaper")
                .putInt("recordId",recordId)
                .putInt("studentId", AccountUtils.getIntUserId(act))
                .build()
                .execute(callback);

    }

    public boolean checkHasNoAnswer(){
       // Delegates to the local answer store for the current recordId.
       return ExamAnswerDaoUtil.isAllAnswerPush(act,recordId);
    }
}
