/*
 * Sends question-bank actions for the signed-in user as POST requests: adding a question to
 * favorites, removing favorites, removing a question from the wrong-answer list, and confirming
 * answers. Every request carries the user id that AccountUtils reads from the given Context. The
 * two confirm methods post to the same endpoint, read the reply's stateCode and report success or
 * failure to a receiver that must be registered first: setListener for confirmMyAnswer and
 * setHomeworkSubmitAnswer for confirmHomeworkMyAnswer. The presenter keeps no other state between
 * calls.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionBasePresenter
{
    /**
     * Receives confirmHomeworkMyAnswer outcomes; it is null until setHomeworkSubmitAnswer runs and
     * must be set before a homework reply arrives, because the reply handler calls it directly.
     */
    private HomeworkSubmitAnswer homeworkSubmitAnswer;
    /**
     * Receives confirmMyAnswer outcomes; it is null until setListener runs and must be set before
     * that reply arrives, because the reply handler calls it directly.
     */
    private AnswerListener listener;
    private static final String TAG = OptionBasePresenter.class.getSimpleName();
    /**
     * 将错题添加到收藏夹
     * @param context
     * @param questionId
     * @param subjectId
     * @param typeCode
     * @param userQuestionId
     */
    public void addToFavoriteList(Context context, int questionId, int subjectId, String typeCode, int userQuestionId)
    {
        // Numeric ids go through String.valueOf, so 0 or negative ids are sent as their decimal
        // text; typeCode is forwarded as given.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/addToFavoriteQuestion")
                     .putParams("userId", AccountUtils.getUserId(context))
                     .putParams("questionId", String.valueOf(questionId))
                     .putParams("subjectId", String.valueOf(subjectId))
                     .putParams("typeCode", typeCode)
                     .putParams("userQuestionId", String.valueOf(userQuestionId))
                     .build()
                     .execute(new JSONObjectCallback()
                     {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(JSONObject response, int id)
            {

            }
                     });
    }

    /**
     * 从收藏夹中删除收藏
     * @param context
     * @param favoriteIds
     */
    public void deleteFavoriteList(Context context, String favoriteIds)
    {
        // favoriteIds is forwarded as one string without parsing, so the format of a list of
        // several ids is whatever the caller builds.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/deleteQuestionsFromFavoriteList.action")
                     .putParams("userId", AccountUtils.getUserId(context))
                     .putParams("favoriteIds", favoriteIds)
                     .build()
                     .execute(new JSONObjectCallback()
                     {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(JSONObject response, int id)
            {

            }
                     });
    }

    /**
     * 从错题中删除
     * @param context
     * @param questionId
     */
    public void deleteQuestionsFromIncorrect(Context context, int questionId)
    {
        // Only the user id and questionId identify the entry; no paper, type code or favorite id
        // is sent.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/deleteQuestionsFromIncorrect")
                     .putParams("userId", AccountUtils.getUserId(context))
                     .putParams("questionId", String.valueOf(questionId))
                     .build()
                     .execute(new JSONObjectCallback()
                     {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(JSONObject response, int id)
            {

            }
                     });
    }

    /**
     * 确认我的答案(刷题)
     * @param context
     * @param questionId
     * @param userPaperId
     * @param userQuestionId
     * @param questionResult
     */
    public void confirmMyAnswer(Context context, int questionId, int userPaperId,  int userQuestionId, String questionResult)
    {
        // Uses the same endpoint as confirmHomeworkMyAnswer but with typeCode KNOWLEDGE and a
        // userQuestionId instead of an answer time. The two methods differ only in those fields
        // and in which receiver gets the outcome.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/confirmMyAnswer")
                         .putParams("userId", AccountUtils.getUserId(context))
                         .putParams("questionId", String.valueOf(questionId))
                         .putParams("typeCode", "KNOWLEDGE")
                         .putParams("userPaperId", String.valueOf(userPaperId))
                         .putParams("userQuestionId", String.valueOf(userQuestionId))
                         .putParams("questionResult", questionResult)
                         .putParams("channelSource", "CS_APP_ANDROID")
                         .build()
                     .execute(new StringCallback()
                     {
                         // On a network failure the listener is not called and the user only sees
                         // a toast, so a screen waiting on setAnswerResult gets nothing in this
                         // case.
                         @Override
                         public void onError(Call call, Exception e, int id)
                         {
                             Log.i(TAG, "confirmMyAnswer: onError（）");
                             ToastManager.showText(context, "网络连接异常");
                         }

                         @Override
                         public void onResponse(String response, int id)
                         {
                             //可判空
                             try {
                                 // A null or empty body ends here without notifying the listener.
                                 // Otherwise the body must be a JSON object with a stateCode
                                 // string; if it is not, the parser or getString throws
                                 // JSONException and again no result is reported.
                                 if (response != null && response.length() >= 1) {
                                     JSONObject jsonObject = new JSONObject(response);
                                     Log.i(TAG, "confirmMyAnswer: confirmMyAnswer = " + jsonObject);
                                     String stateCode = jsonObject.getString("stateCode");
                                     // Only an exact, case-sensitive stateCode of success gives
                                     // true; any other value, including a different case, gives
                                     // false.
                                     if ("success".equals(stateCode)) {
                                         listener.setAnswerResult(true);
                                     } else {
                                         listener.setAnswerResult(false);
                                     }
                                 }
                             } catch (JSONException e) {
                                 e.printStackTrace();
                             }

                         }
                     });
    }
    /**
     * 确认作业/考试答案
     * @param context
     * @param questionId
     * @param userPaperId
     * @param questionResult
     */
    public void confirmHomeworkMyAnswer(Context context, int questionId, int userPaperId, String questionResult, int time, final int position)
    {

        // typeCode WORK separates this from the practice confirmation on the same endpoint.
        // answerTime carries the given int, and no userQuestionId is included.
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/confirmMyAnswer")
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("questionId", String.valueOf(questionId))
                .putParams("typeCode", "WORK")
                .putParams("answerTime", time)
                .putParams("userPaperId", String.valueOf(userPaperId))
                .putParams("questionResult", questionResult)
                .putParams("channelSource", "CS_APP_ANDROID")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        Log.d("dorian", "confirmMyAnswer: onError（）");
                        ToastManager.showText(context, "网络连接异常");
                    }

                    // The reply is parsed as in confirmMyAnswer. An empty body or a missing
                    // stateCode ends without any callback.
                    @Override
                    public void onResponse(String response, int id)
                    {
                        //可判空
                        try {
                            if (response != null && response.length() >= 1) {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("dorian", "confirmMyAnswer: confirmMyAnswer = " + jsonObject);
                                String stateCode = jsonObject.getString("stateCode");
                                if ("success".equals(stateCode)) {
                                    // position is echoed back unchanged so the receiver can match
                                    // this asynchronous reply to the question that was submitted.
                                    homeworkSubmitAnswer.setHomeworkAnswerResult(position, true);
                                } else {
                                    homeworkSubmitAnswer.setHomeworkAnswerResult(position, false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Callback for confirmMyAnswer. result is true only when the server's stateCode equals
     * success.
     */
    public interface AnswerListener
    {
        void setAnswerResult(boolean result);
    }

    public void setListener(AnswerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Replaces any earlier receiver, so only the most recently registered one gets later homework
     * results.
     */
    public void setHomeworkSubmitAnswer(HomeworkSubmitAnswer listener) {
        homeworkSubmitAnswer = listener;
    }

    /**
     * Callback for confirmHomeworkMyAnswer. It receives the caller's position and whether
     * stateCode equalled success.
     */
    public interface HomeworkSubmitAnswer
    {
        void setHomeworkAnswerResult(int position, boolean isSuccess);
    }

}
