/*
 * Fetches pages of question details for the signed-in user and hands the outcome to a
 * QuestionDetailListener. That listener must be set through setListener before any reply arrives.
 * Both requests send the same paging, knowledge-tree and id parameters with isVisibleCard 0, and
 * differ in endpoint and in how the reply is delivered. getQuestionDetailList saves the raw JSON
 * in PreferenceUtil under its endpoint path and passes null to the listener. getWrongDetailList
 * parses the JSON with Gson into a QuestionDetailEntity and passes that entity.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zalvarix.comes.utils.PreferenceUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class QuestionDetailPresenter
{
    private static final String TAG = QuestionDetailPresenter.class.getSimpleName();
    private QuestionDetailListener listener;
    /**
     * Supplies the user id and the preference store for both requests.
     */
    private Context context;
    public QuestionDetailPresenter(Context context)
    {
        this.context = context;
    }
    public void getQuestionDetailList(int pageSize, int pageNum, int startIndex, int knowledgeTreeId, String userQuestionIds)
    {

        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveQuestionDetailList")
                     .putParams("userId", AccountUtils.getUserId(context))
                     .putParams("pageSize", String.valueOf(pageSize))
                     .putParams("pageNum", String.valueOf(pageNum))
                     .putParams("startIndex", String.valueOf(startIndex))
                     .putParams("knowledgeTreeId", String.valueOf(knowledgeTreeId))
                     .putParams("userQuestionIds", userQuestionIds)
                     .putParams("isVisibleCard", "0")
                     .build()
                     .execute(new JSONObjectCallback()
                     {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                // On failure the stored copy under the endpoint path is overwritten with an empty
                // string, so an earlier reply does not remain there; the listener then gets null.
                PreferenceUtil.getInstance(context).saveString("mobile_uc/my_tiku/retrieveQuestionDetailList", "");
                listener.setResult(null);
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                // A null reply leaves both the store and the listener untouched. Otherwise the
                // whole JSON is saved under the endpoint path as its key, and the listener is
                // still passed null, so the reply is available only through that stored string.
                if(response != null)
                {
                    PreferenceUtil.getInstance(context).saveString("mobile_uc/my_tiku/retrieveQuestionDetailList",response.toString());
                    listener.setResult(null);
                    Log.i(TAG, "getQuestionDetailList: json----->" + response);
                }
            }
                     });
    }

    public void getWrongDetailList(int pageSize, int pageNum, int startIndex, int knowledgeTreeId, String questionIds)
    {
        // The caller's questionIds are sent under the same userQuestionIds key that
        // getQuestionDetailList uses.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveWrongQuestionDetailList")
                         .putParams("userId", AccountUtils.getUserId(context))
                         .putParams("pageSize", String.valueOf(pageSize))
                         .putParams("pageNum", String.valueOf(pageNum))
                         .putParams("startIndex", String.valueOf(startIndex))
                         .putParams("knowledgeTreeId", String.valueOf(knowledgeTreeId))
                         .putParams("userQuestionIds", questionIds)
                         .putParams("isVisibleCard", "0")
                         .build()
                     .execute(new JSONObjectCallback()
                     {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                // Errors report null without touching the preference store.
                listener.setResult(null);
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                Log.i(TAG, "getWrongDetailList: json----->" + response);
                if(response != null)
                {
                     // Gson maps the reply's fields onto QuestionDetailEntity by name. A null
                     // reply sends nothing to the listener.
                     QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                    Log.i(TAG, "QuestionDetailEntity:  entity--->" + entity.toString());
                    listener.setResult(entity);
                }
            }
                     });
    }


    public void setListener(QuestionDetailListener listener)
    {
        this.listener = listener;
    }
}
