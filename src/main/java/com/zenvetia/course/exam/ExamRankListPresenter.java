/*
 * Fetches an exam's ranking from the server and passes it to a listener. getRankListData posts the
 * exam id and the logged-in user's id to the queryExamRank endpoint. The response goes through
 * ExamRankListEntity.parseJSONArray and then to updateRankInfo. The listener must be set through
 * setExamListener before the response arrives, or the parsed list is dropped.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.ExamRankListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 排位模块接口调用方法
 */
public class ExamRankListPresenter {
    private Context mContext;
    private ExamRankListener mListener;

    public ExamRankListPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 查询排名
     * examId: 考试ID
     * studentId: 学生ID
     */
    public void getRankListData(int examId) {
        ZenvetiaOkHttp.post().url(NetEnv.getMockServer() + "/tExam/queryExamRank")
                .putInt("examId", examId)
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .build().execute(new JSONArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                Log.i("ExamRankList", "getRankListData onResponse: " + response);
                // A null or empty array, like a failed request, is only logged, so the listener
                // gets no call in those cases.
                if (response != null && response.length() != 0) {
                    List<ExamRankListEntity> list = ExamRankListEntity.parseJSONArray(response);
                    if (mListener != null) {
                        mListener.updateRankInfo(list);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.i("ExamRankList", "getRankListData onError: " + e.getMessage());
            }
        });
    }

    public void setExamListener(ExamRankListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with the parsed list only when the server returned at least one element.
     */
    public interface ExamRankListener {
        void updateRankInfo(List<ExamRankListEntity> rankList);
    }
}
