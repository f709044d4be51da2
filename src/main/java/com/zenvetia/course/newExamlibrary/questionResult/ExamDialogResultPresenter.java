/*
 * Posts three kinds of exam-result queries to the exam server and reports the outcome through a
 * single listener. Each query sends the logged-in student's id, the given record id and app
 * version info, then parses the JSON reply into an ExamDialogResultEntity. The listener gets
 * onSuccess() followed by result(entity) when a response arrives, or onFailed() on error.
 * setExamDialogResultListener() must be called before a request finishes, because callbacks are
 * skipped while the listener is null.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.ExamDialogResultEntity;

import okhttp3.Call;

import org.json.JSONObject;

public class ExamDialogResultPresenter {
    /**
     * The context is used to read the current user id and to add version info to each request.
     */
    private Context mContext;
    /**
     * One listener is shared by all requests, so replies to overlapping requests all go to
     * whichever listener is set when they arrive.
     */
    private ExamDialogResultListener mListener;

    public ExamDialogResultPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getQuestionResult() {

    }

    /**
     * Fetches the quiz result for recordId from the homework endpoint. Returns at once; the
     * outcome reaches the listener asynchronously.
     */
    public void getExamDialogResult(int recordId) {
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/homework/queryQuizResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId", recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {

                    // Network or HTTP failures only trigger onFailed(), and the exception is just
                    // logged.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("devuser", "onError: " + e);
                        if (mListener != null) {
                            mListener.onFailed();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("devuser", "onResponse: 随堂考结果页请求数据成功");
                        // The response is parsed only when a listener exists, so with no listener
                        // the reply is discarded unparsed.
                        if (mListener != null) {
                            mListener.onSuccess();
                            ExamDialogResultEntity entity = ExamDialogResultEntity.parseJSONObject(response);
                            // Checked again because onSuccess() may have cleared the listener
                            // through setExamDialogResultListener(null).
                            if (mListener != null) {
                                mListener.result(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as getExamDialogResult, but against the chapter exercise result endpoint, and the
     * reply is parsed into the same entity type.
     */
    public void getChapterExcercise(int recordId) {
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/chapterExercise/getChapterExerciseResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId", recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("devuser", "onError: " + e);
                        if (mListener != null) {
                            mListener.onFailed();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("devuser", "onResponse: 随堂考结果页请求数据成功");
                        if (mListener != null) {
                            mListener.onSuccess();
                            ExamDialogResultEntity entity = ExamDialogResultEntity.parseJSONObject(response);
                            if (mListener != null) {
                                mListener.result(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow again for the mistakes and collection exercise result endpoint. Only the URL and
     * log text differ.
     */
    public void getMistakeCollectionResult(int recordId) {
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/questionCollection/getQuestionCollectionExerciseResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId", recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("devuser", "onError:错题与收藏请求数据失败 " + e);
                        if (mListener != null) {
                            mListener.onFailed();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("devuser", "onResponse: 错题与收藏请求数据成功");
                        if (mListener != null) {
                            mListener.onSuccess();
                            ExamDialogResultEntity entity = ExamDialogResultEntity.parseJSONObject(response);
                            if (mListener != null) {
                                mListener.result(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Callbacks for a result request. On success, onSuccess() always comes before result();
     * onFailed() is the only callback on error.
     */
    public interface ExamDialogResultListener {
        void result(ExamDialogResultEntity entity);

        void onSuccess();

        void onFailed();
    }

    /**
     * Replaces any earlier listener. Passing null silences the callbacks of requests still in
     * flight.
     */
    public void setExamDialogResultListener(ExamDialogResultListener mResultListener) {
        this.mListener = mResultListener;
    }
}
