/*
 * Fetches a homework ranking list for a record id and the signed-in student, parses it into
 * entities and passes them to a listener. Results arrive asynchronously through the JSON array
 * callback; setHomeworkListener must be called before the response comes back, or the outcome is
 * dropped.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.NewHomeworkRankListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class HomeworkRanklistPresenter {
    private Context mContext;
    private HomeworkRankListener mListener;

    public HomeworkRanklistPresenter(Context aContext){
        mContext = aContext;
    }

    public void getHomeworkRankListData(final int recordId){
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/homework/queryRankingList")
                .putInt("recordId",recordId)
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        Log.i("Yangxy","getHomeworkRankListData onResponse: " + response);
                        // An empty server array is reported through onFailed rather than as an
                        // empty list.
                        if (null == response || response.length() == 0){
                            if (mListener != null) mListener.onFailed();
                            return;
                        }
                        List<NewHomeworkRankListEntity> resultList = NewHomeworkRankListEntity.parseJSONArray(response);
                        if (mListener != null) mListener.updateRankInfo(resultList);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's own error handling runs first, then the listener is
                        // told of the failure.
                        super.onError(call, e, id);
                        Log.i("Yangxy","getHomeworkRankListData onError: " + e.getMessage());
                        if (mListener != null) mListener.onFailed();
                    }
                });
    }

    public void setHomeworkListener(HomeworkRankListener aListener){
        this.mListener = aListener;
    }

    /**
     * updateRankInfo follows a non-empty response; onFailed follows an empty or null one or a
     * request error.
     */
    public interface HomeworkRankListener{
        void updateRankInfo(List<NewHomeworkRankListEntity> aRankList);
        void onFailed();
    }
}
