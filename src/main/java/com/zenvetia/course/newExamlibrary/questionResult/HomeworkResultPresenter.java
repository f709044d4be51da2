/*
 * Requests the result of one answered record from the exam server and hands the parsed
 * NewHomeworkResultEntity to a listener. The four request methods differ only in endpoint path
 * (homework, group exercise, real exam, mock exam); each posts the signed-in student id, the
 * record id and version info, shows the activity's loading indicator before sending and hides it
 * in both callbacks. A null response, an entity that fails to parse and a request error all become
 * onFailed, so every callback path shown ends in exactly one listener call when a listener is set.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.NewHomeworkResultEntity;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeworkResultPresenter {
    private Context mContext;
    /**
     * Optional; when null, requests run without a loading indicator.
     */
    private NewHomeWorkResultActivity activity;
    /**
     * May be null or set late; calls made while it is null are skipped, not queued.
     */
    private HomeworkActivityResultListener mListener;

    /**
     * aContext is used for the student id and version info on each request; activity only for the
     * loading indicator.
     */
    public HomeworkResultPresenter(Context aContext,NewHomeWorkResultActivity activity){
        this.mContext = aContext;
        this.activity = activity;
    }

    public void getHomeworkResult(int recordId){
        // Shown before the request is sent; onError and onResponse both hide it before anything
        // else, so the indicator is cleared whatever the outcome.
        if(activity != null){
            activity.showLoading();
        }
        // studentId is read from the stored account on every call, not kept in a field.
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/homework/queryHomeworkResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId",recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("yangxy", "onError: " + e);
                        if(activity != null){
                            activity.hideLoading();
                        }

                        if (mListener != null)mListener.onFailed();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("yangxy", "onResponse: 随堂考结果页请求数据成功");
                        if(activity != null){
                            activity.hideLoading();
                        }
                        // A null body is a failure; returning here keeps parseJSONObject from
                        // being called with null.
                        if (null == response) {
                            if (mListener != null) mListener.onFailed();
                            return;
                        }
                        // parseJSONObject may return null, which is also reported as onFailed.
                        NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseJSONObject(response);
                        if (entity == null) {
                            if (mListener != null) mListener.onFailed();
                        } else {
                            if (mListener != null) mListener.result(entity);
                        }
                    }
                });
    }

    /**
     * Same flow as getHomeworkResult, against the group-exercise endpoint.
     */
    public void getHomeworkForGroupResult(int recordId){
        if(activity != null){
            activity.showLoading();
        }
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/groupExercise/queryGroupExerciseResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId",recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("yangxy", "onError: " + e);
                        if(activity != null){
                            activity.hideLoading();
                        }
                        if (mListener != null)mListener.onFailed();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("yangxy", "onResponse: 随堂考结果页请求数据成功");
                        if(activity != null){
                            activity.hideLoading();
                        }
                        if (null == response) {
                            if (mListener != null) mListener.onFailed();
                            return;
                        }
                        NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseJSONObject(response);
                        if (entity == null) {
                            if (mListener != null) mListener.onFailed();
                        } else {
                            if (mListener != null) mListener.result(entity);
                        }
                    }
                });
    }


    /**
     * Same flow as getHomeworkResult, against the real-exam exercise endpoint.
     */
    public void getRealExamResult(int recordId){
        if(activity != null){
            activity.showLoading();
        }
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/realExamExercise/queryRealExamExerciseResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId",recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("yangxy", "onError: " + e);
                        if(activity != null){
                            activity.hideLoading();
                        }
                        if (mListener != null)mListener.onFailed();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("yangxy", "onResponse: ");
                        if(activity != null){
                            activity.hideLoading();
                        }
                        if (null == response) {
                            if (mListener != null) mListener.onFailed();
                            return;
                        }
                        NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseJSONObject(response);
                        if (entity == null) {
                            if (mListener != null) mListener.onFailed();
                        } else {
                            if (mListener != null) mListener.result(entity);
                        }
                    }
                });
    }

    /**
     * Same flow as getHomeworkResult, against the mock-examination endpoint.
     */
    public void getMockExamResult(int recordId){
        if(activity != null){
            activity.showLoading();
        }
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/mockExamination/queryMockExaminationResult")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("recordId",recordId)
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("yangxy", "onError: " + e);
                        if(activity != null){
                            activity.hideLoading();
                        }
                        if (mListener != null)mListener.onFailed();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("yangxy", "onResponse: ");
                        if(activity != null){
                            activity.hideLoading();
                        }
                        if (null == response) {
                            if (mListener != null) mListener.onFailed();
                            return;
                        }
                        NewHomeworkResultEntity entity = NewHomeworkResultEntity.parseJSONObject(response);
                        if (entity == null) {
                            if (mListener != null) mListener.onFailed();
                        } else {
                            if (mListener != null) mListener.result(entity);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener; requests already in flight report to whichever listener is
     * set when their callback runs, because the callbacks read this field then.
     */
    public void setHomeworkResultListener(HomeworkActivityResultListener aListener){
        this.mListener = aListener;
    }

    /**
     * result carries a parsed entity; onFailed carries no detail, so a caller cannot tell a
     * network error from a null or unparsable body.
     */
    public interface HomeworkActivityResultListener{
        void result(NewHomeworkResultEntity entity);
        void onFailed();
    }
}
