/*
 * Loads the question-card overview for the exercise screen, with one method for each practice mode
 * the activity supports. Each method posts to its own endpoint with the user id, paging fields and
 * isVisibleCard set to "1". It parses the JSON reply into a QuestionDetailEntity with Gson and
 * hands only its card list to the activity's updateQuestionCards. A failed request runs the empty
 * onError and leaves the existing cards unchanged.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class ExerciseDetailPresenter {

    private PreferenceUtil sp;
    private ExerciseDetailActivity act;

    public ExerciseDetailPresenter(ExerciseDetailActivity act) {
        this.act = act;
        // Preference store used for subject id, favorite count and knowledge-tree id.
        sp = PreferenceUtil.getInstance(act);
    }


    /**
     * 获取随机做题题目卡片
     * @param entity
     */
    public void getQuestionCardInfoFast(QuestionDetailEntity entity) {
        // Uses the same path as the preference key the activity reads cached fast-mode questions
        // from. pageSize is the entity's total count, so one page covers every question; with a
        // null entity it is 0, and pageNum is "1".
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveFastQuestionDetailList")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("pageSize", entity == null ? 0 : String.valueOf(entity.getTotalNum()))
                .putParams("pageNum", "1")
                .putParams("startIndex", "0")
                .putParams("subjectId", PreferenceUtil.getInstance(act).getInt(KeyConstant.SUBJECTID, 0) + "")
                .putParams("isVisibleCard", "1")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                        Log.i("TAG", "getQuestionCardInfoFast: mEntity.Card = " + entity.getCardList());
                        // Only the card list is passed on; the questions already shown are kept.
                        act.updateQuestionCards(entity.getCardList());
                    }
                });
    }

    //获取收藏夹题目卡片
    public void getQuestionCardInfoFavorite(QuestionDetailEntity entity) {
        // pageSize is the saved favorite count, so page 1 holds all favorites. The subject id
        // defaults to -1 here, whereas the fast request defaults it to 0.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveFavoriteQuestionList.action")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("pageSize", sp.getInt(KeyConstant.FAVORITENUM, 0) + "")
                .putParams("pageNum", 1 + "")
                .putParams("key", "")
                .putParams("questionType", "")
                .putParams("subjectId", sp.getInt(KeyConstant.SUBJECTID, -1) + "")
                .putParams("isVisibleCard", "1")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                        Log.i("TAG", "getQuestionCardInfoFavorite: mEntity.Card = " + entity.getCardList());
                        // Same hand-off as the fast request; this may reach the activity after it
                        // is destroyed, which updateQuestionCards guards.
                        act.updateQuestionCards(entity.getCardList());
                    }
                });
    }

    //获取章节练习题目卡片
    public void getQuestionCardInfoChapter(QuestionDetailEntity entity) {
        // Chapter cards are selected by the saved knowledge-tree id (default 0), with pageSize and
        // pageNum both sent as "0".
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveQuestionDetailList")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("pageSize", "0")
                .putParams("pageNum", "0")
                .putParams("startIndex", "0")
                .putParams("knowledgeTreeId", sp.getInt(KeyConstant.KNOWLEDGE_TREE_ID, 0) + "")
                .putParams("userQuestionIds", null)
                .putParams("isVisibleCard", "1")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("TAG", "getQuestionCardInfoChapter: json----->" + response);
                        QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                        // A null parse result is skipped, so the activity keeps its current cards.
                        if (entity != null) {
                            act.updateQuestionCards(entity.getCardList());
                        }
                    }
                });
    }

    //获取错题本题目卡片
    public void getQuestionCardInfoWrong(QuestionDetailEntity entity) {
        // Same parameters as the chapter request, except that userQuestionIds is sent as an empty
        // string.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveWrongQuestionDetailList")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("pageSize", "0")
                .putParams("pageNum", "0")
                .putParams("startIndex", "0")
                .putParams("knowledgeTreeId", sp.getInt(KeyConstant.KNOWLEDGE_TREE_ID, 0) + "")
                .putParams("userQuestionIds", "")
                .putParams("isVisibleCard", "1")
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("TAG", "getQuestionCardInfoWrong: json----->" + response);
                        // Parses the full reply, but only its card list reaches the activity.
                        QuestionDetailEntity entity = new Gson().fromJson(response.toString(), QuestionDetailEntity.class);
                        if (entity != null) {
                            act.updateQuestionCards(entity.getCardList());
                        }
                    }
                });
    }

}
