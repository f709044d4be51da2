/*
 * Sends the exercise screen's favorite-question requests and hands the parsed replies back to the
 * hosting FavoriteActivity. Each public method builds one POST with ZenvetiaOkHttp, adds the user
 * id read through AccountUtils, and handles the reply in an anonymous JSONObjectCallback. Gson
 * maps the list reply to QuestionDetailEntity. FavoriteQuestionTypeEntity parses the type-list
 * reply, which is then shown on the UI thread. The delete reply is only logged. Failures of the
 * type-list and delete calls go through showRequestError, which logs and toasts.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.FavoriteQuestionTypeEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;

import okhttp3.Call;

import org.json.JSONObject;

public class FavoritePresenter{
    private static final String TAG = FavoritePresenter.class.getSimpleName();
    private FavoriteInterface mListener;
    private FavoriteActivity mAty;

    /**
     * The context must be a FavoriteActivity. It is cast here and kept twice: as the Activity used
     * for runOnUiThread and toasts, and as the FavoriteInterface that receives results. Any other
     * Context throws ClassCastException.
     */
    public FavoritePresenter(Context context){
        mAty = (FavoriteActivity) context;
        this.mListener = mAty;
    }

    /**
     * Logs the exception with the message, then shows the same message as a toast through
     * runOnUiThread, so the toast runs on the UI thread whichever thread the callback arrives on.
     */
    private void showRequestError(final String msg, Exception e) {
        Log.e(TAG, msg, e);
        mAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(mAty, msg);
            }
        });
    }

    /**获取收藏题目的列表*/
    public void getFavoriteList(Context context, int pageSize, int pageNum, String key, String questionType, int subjectId) {
        // Page size, page number and subject id are sent as strings, along with the search key and
        // question type; isVisibleCard is always sent as 0.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveFavoriteQuestionList.action")
                .putParams("pageSize", String.valueOf(pageSize))
                .putParams("pageNum", String.valueOf(pageNum))
                .putParams("key", key)
                .putParams("questionType", questionType)
                .putParams("subjectId", String.valueOf(subjectId))
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("isVisibleCard", "0")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A new Gson maps the whole reply onto QuestionDetailEntity, which goes
                        // straight to showFavoriteList, not through runOnUiThread as in
                        // getFavoriteTypeList.
                        QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                        mListener.showFavoriteList(entity);
                        Log.i(TAG, "getFavoriteList: jsonObject = " + response);
                    }
                });
    }

    /**获取收藏题目类型列表*/
    public void getFavoriteTypeList(Context context, int subjectId) {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveFavoriteQuestionTypeList.action")
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("subjectId", String.valueOf(subjectId))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showRequestError("网络连接异常", e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "getFavoriteTypeList: jsonObject = " + response);
                        final FavoriteQuestionTypeEntity entity = FavoriteQuestionTypeEntity.parseFromJsonObject(response);

                        // The entity is final so this Runnable can read it, and showPopupWindow
                        // then runs on the UI thread.
                        mAty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mListener.showPopupWindow(entity);
                            }
                        });
                    }
                });
    }

    //删除收藏列表
    public void deleteFavoriteList(Context context, String favoriteIds) {
        // favoriteIds is sent as one string exactly as the caller gives it; a successful reply is
        // only logged and the listener is not notified.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/deleteQuestionsFromFavoriteList.action")
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("favoriteIds", favoriteIds)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showRequestError("删除失败", e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "onCallBack: jsonObject = " + response);
                    }
                });
    }
}
