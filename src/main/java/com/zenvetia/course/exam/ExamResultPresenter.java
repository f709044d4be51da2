/*
 * Requests a student's exam report from the server and hands the parsed result to a listener.
 * getStudentExamReport posts the exam id, the current user id and the paper id asynchronously. The
 * callback reports success or failure and, for a non-null JSON body, an ExamResultEntity built
 * from it. The listener is read only when the response arrives, so it should be set before the
 * request completes.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.ExamResultEntity;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 类的介绍：考试结果
 */
public class ExamResultPresenter {

    /**
     * Used to read the logged-in user id and version info for the request.
     */
    private Context mContext;
    private ExamResultListener mListener;


    public ExamResultPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getStudentExamReport(int examId, int paperId){
        ZenvetiaOkHttp.post()
                .url(NetEnv.getMockServer() + "/tExam/queryStudentExamReport")
                .putInt("examId",examId)
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("paperId",paperId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ExamResultPresenter", "getStudentExamReport onResponse: " + response);

                        // onSuccess fires for every response, before the null check, so a null
                        // body gives onSuccess with no following result call.
                        if (mListener != null)
                            mListener.onSuccess();
                        if (response != null){
                            ExamResultEntity entity = ExamResultEntity.parseJSONObject(response);
                            if (mListener != null)
                                mListener.result(entity);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        Log.i("ExamResultPresenter", "getStudentExamReport onError: " + e.getMessage());

                        // With no listener set, the failure is only logged.
                        if (mListener != null)
                            mListener.onFailed();
                    }
                });

    }

    public void setExamResultListener(ExamResultListener listener){
        mListener = listener;
    }

    public interface ExamResultListener {
        void onSuccess();
        void result(ExamResultEntity entity);
        void onFailed();
    }
}
