/*
 * Loads the question bank homepage with two chained POST requests to the exam server and reports
 * each outcome to a listener. getExerciseLabel asks the homepage exercise-label endpoint for the
 * current student. Only an rs of 1 goes on to getCurrentTermInfo, which fetches the current term's
 * subjects and parses them into CurrentTermEntity items. The listener is the passed Context, and
 * only when it implements NewQuestionBankHomepageListener; without one the requests still run but
 * no callback fires. The getCurrent flag in onFailed and onNoData tells the listener which of the
 * two steps failed or came back empty.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.CurrentTermEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewQuestionBankHomepagePresenter {
    private Context mContext;
    private NewQuestionBankHomepageListener mListener;
    private NewQuestionBankHomepageActivity activity;
    public NewQuestionBankHomepagePresenter(NewQuestionBankHomepageActivity activity, Context context){
        mContext=context;
        // mListener stays null unless the context implements the interface, and every callback
        // below checks for that before touching it.
        if (context instanceof NewQuestionBankHomepageListener){
            mListener= (NewQuestionBankHomepageListener) context;
        }
        // The activity is read only in the label request's error path, to tell a network outage
        // from other failures.
        this.activity = activity;
    }

    /**
     * 判断是否有智能练习
     */
    public void getExerciseLabel(){
        if (mListener !=null){
            // On the rs == 1 path this loading state is not hidden here; getCurrentTermInfo shows
            // loading again and hides it in its own callbacks.
            mListener.showLoading();
        }
        ZenvetiaOkHttp
                .post().url(NetEnv.getNewExamServer()+"/homePage/getIntelligentExerciseLabel")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mListener!=null){
                            mListener.hideLoading();
                            // The result is onFailed(false, !connected), so connectError is true
                            // only when the device reports no network.
                            if (activity.isNetworkConnected()){
                                mListener.onFailed(false,false);
                            }else {
                                mListener.onFailed(false,true);
                            }
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response!=null&&mListener!=null){
                            // optInt returns 0 when "rs" is absent or not numeric, so a malformed
                            // response is handled as a failure.
                            int rs = response.optInt("rs");
                            // rs of -1 means no data, 0 means failure and 1 chains the term
                            // request; any other value leaves the listener untouched.
                            if (rs==-1){
                                mListener.hideLoading();
                                mListener.onNoData(false);
                            }else if (rs==0){
                                mListener.hideLoading();
                                mListener.onFailed(false,false);
                            }
                            if (rs==1){
                                getCurrentTermInfo();
                            }
                        }
                    }
                });
    }

    /**
     * 获取当前学期 课程
     */
    public void getCurrentTermInfo(){
        if (mListener !=null){
            mListener.showLoading();
        }
        ZenvetiaOkHttp
                .post().url(NetEnv.getNewExamServer()+"/homePage/getCurrentTermSubjectAndExerciseInfo")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .addVersionInfo(mContext)
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Term request failures always report connectError as false, whatever the
                        // network state.
                        Log.d("devuser", "getCurrentTermInfo onError: "+e.getMessage());
                        if (mListener!=null){
                            mListener.hideLoading();
                            mListener.onFailed(true,false);
                        }
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        Log.d("devuser", "getCurrentTermInfo onResponse: "+response);
                        // The early return skips parsing when nobody is listening.
                        if (mListener==null){
                            return;
                        }
                        mListener.hideLoading();
                        // A null or empty array reports no data with getCurrent true, so the
                        // parser is never called on it.
                        if ((response==null||response.length()==0)&&mListener!=null){
                            mListener.onNoData(true);
                        }else {
                            // A parsed list that is null or empty is also reported as no data
                            // rather than as a result.
                            List<CurrentTermEntity> currentTermSubjectAndExerceise = CurrentTermEntity.getCurrentTermSubjectAndExerceise(response);
                            if (currentTermSubjectAndExerceise==null||currentTermSubjectAndExerceise.size()==0){
                                if (mListener!=null){
                                    mListener.onNoData(true);
                                }
                            }else {
                                if (mListener!=null){
                                    mListener.resultCurrentTerm(currentTermSubjectAndExerceise);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * getCurrent is true for outcomes of the term request and false for outcomes of the label
     * request.
     */
    public interface NewQuestionBankHomepageListener{
        void showLoading();
        void hideLoading();
        void resultCurrentTerm(List<CurrentTermEntity> currentTermEntities);
        void onFailed(boolean getCurrent, boolean connectError);
        void onNoData(boolean getCurrent);
    }
}
