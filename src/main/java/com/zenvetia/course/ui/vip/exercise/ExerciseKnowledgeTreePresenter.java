/*
 * Sends the knowledge-tree screen's server requests and hands the parsed results back to the
 * activity. Each method posts form parameters that include the user id and reports through an
 * activity callback. Only the tree request shows and hides a loading indicator. Only
 * clearUserPaper tells the user about failure; the other methods drop network errors silently.
 * getQuestionCardInfo takes its tree id from stored preferences rather than from its argument.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.daoutils.KnowledgeTreeEntityUtil;
import com.zenvetia.core.greendao.daoutils.QuestionHistoryEntityUtil;
import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.greendao.entity.QuestionHistoryEntity;
import com.zenvetia.core.greendao.entity.TreeQuestionCountEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseKnowledgeTreePresenter {

    private static final String TAG = ExerciseKnowledgeTreePresenter.class.getSimpleName();
    private ExerciseKnowledgeTreeActivity activity;
    /**
     * Sent as typeCode by getUserQuestionHistory.
     */
    private static final String TYPE_CODE = "KNOWLEDGE";

    public ExerciseKnowledgeTreePresenter(ExerciseKnowledgeTreeActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取知识树
     */
    public void getKnowledgeTreeInfo(boolean isError,int subjectId) {
        // Both the error and success callbacks dismiss this indicator, so it cannot stay up after
        // a reply.
        activity.showLoading();
        // The flag is 1 for the wrong-question tree and 0 for the chapter tree.
        int errorFlag = isError ? 1 : 0;
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveKnowledgeTree")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("subjectId", String.valueOf(subjectId))
                .putParams("isError", String.valueOf(errorFlag))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoading();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        activity.dismissLoading();
                        Log.i(TAG, "getKnowledgeTreeInfo--->jsonObject: " + response);
                        try {
                            // A reply without "trees" throws JSONException, which is caught below.
                            // The activity keeps its old list, and the loading indicator is
                            // already gone.
                            JSONArray jsonArray = response.getJSONArray("trees");
                            if(jsonArray != null){
                                List<KnowledgeTreeEntity> list = KnowledgeTreeEntityUtil.parseFromJsonArray(jsonArray);
                                Log.i(TAG, "getKnowledgeTreeInfo--->list: " + list);
                                activity.setKnowledgeTreeInfo(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The id string is sent unchanged, so the caller decides its format.
     */
    public void getKnowledgeTreeQuestionCount(String knowledgeTreeIds, boolean isError){
        int errorFlag = isError ? 1 : 0;
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("knowledgeTreeIds",knowledgeTreeIds)
                .putParams("isError",String.valueOf(errorFlag))
                //0是章节 1是错题
                .build()
                .execute(new JSONObjectCallback() {
                    // A failed request leaves the counts the activity already shows.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "getKnowledgeTreeQuestionCount--->jsonObject: " + response);
                        try {
                            // A reply without "treeQuestionCount" is caught as JSONException, and
                            // no counts are passed on.
                            JSONArray jsonArray = response.getJSONArray("treeQuestionCount");
                            if(jsonArray != null){
                                List<TreeQuestionCountEntity> list = KnowledgeTreeEntityUtil.parseFromJsonArrayWithCount(jsonArray);
                                Log.i(TAG, "getKnowledgeTreeQuestionCount--->list: " + list);
                                activity.setKnowledgeTreeInfoCount(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike the tree requests, this one sends the user id as an int from getIntUserId.
     */
    public void getUserQuestionHistory(int subjectId){
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveUserQuestionHistory.action")
                .putParams("typeCode", TYPE_CODE)
                .putParams("subjectId",subjectId)
                .putParams("userId",AccountUtils.getIntUserId(activity))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "getUserQuestionHistory: response-------->" + response);
                        // length() counts keys, so an empty object {} never reaches the activity.
                        if(response != null && response.length() >= 1){
                            QuestionHistoryEntity entity = QuestionHistoryEntityUtil.parseFromJsonObject(response);
                            activity.setUserQuestionHistory(entity);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * The id is final so the reply callback can hand the same id to clearSuccess.
     */
    public void clearUserPaper(final int knowledgeTreeId){
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/clearUserPaper.action")
                .putParams("userId",AccountUtils.getIntUserId(activity))
                .putParams("knowledgeTreeId",knowledgeTreeId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.showText(activity,"清除失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "clearUserPaper: " + response);
                        // A null reply shows neither success nor a message.
                        if(response != null){
                            try {
                                // rs 1 means success, and any other value shows the server's
                                // rsdesp text. rsdesp is read before rs is checked, so a reply
                                // lacking either key ends in the generic failure toast, even with
                                // rs 1.
                                int rs = response.getInt("rs");
                                String rsdescp = response.getString("rsdesp");
                                if(rs == 1){
                                    activity.clearSuccess(knowledgeTreeId);
                                }else{
                                    ToastManager.showText(activity,rsdescp);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastManager.showText(activity,"清除失败");
                            }
                        }
                    }
                });
    }

    /**
     * 判断节点下是否有未作答的题目，有就回传第一道未作答题目的位置
     */
    public void getQuestionCardInfo(final QuestionDetailEntity entity) {
        // The entity argument is not sent. It is only passed back to setNoAnswerIndex. The tree id
        // comes from the KNOWLEDGE_TREE_ID preference, with 0 when unset.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveQuestionDetailList")
                .putParams("userId",AccountUtils.getUserId(activity))
                .putParams("pageSize","0")
                .putParams("pageNum","0")
                .putParams("startIndex","0")
                .putParams("knowledgeTreeId","" + PreferenceUtil.getInstance(activity).getInt(KeyConstant.KNOWLEDGE_TREE_ID, 0))
                .putParams("userQuestionIds",null)
                .putParams("isVisibleCard","1")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i(TAG, "getQuestionCardInfo: json----->" + response);
                        try {
                            // The whole reply is mapped by Gson. Any exception in parsing or in
                            // the loop below is caught and only printed.
                            QuestionDetailEntity detailEntity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                            if(detailEntity != null){
                                ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = detailEntity.getCardList();
                                if(cardList != null){
                                    for(int i=0;i<cardList.size();i++){
                                        QuestionDetailEntity.QuestionCardEntity cardEntity = cardList.get(i);
                                        // An isAnswered of -1 marks an unanswered card. For cards
                                        // answered, answered, -1, the index sent is 2. The return
                                        // reports only the first match, and the activity is not
                                        // called when no card matches.
                                        if(cardEntity.getIsAnswered() == -1){
                                            activity.setNoAnswerIndex(entity,i);
                                            return;
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
