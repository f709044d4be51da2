/*
 * Runs the result page's three POST requests and hands the parsed results back to
 * HomeworkResultActivity. getQuestionCardResult loads the answer card and parses it with Gson into
 * a QuestionDetailEntity. It then starts getHomeworkDetailList for the same paper, using the card
 * count as the page size, and gives the list and entity to the activity. getHomeworkDetailList
 * saves the raw detail response in preferences instead of returning it. getHomeworkRanklist parses
 * the statistics and passes them to setUserHomeworkResultData. initData starts the card and
 * statistics requests one after the other without waiting, so either callback can arrive first.
 */
package com.zenvetia.course.ui.vip.homework;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.HomeworkRanklistEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.L;
import com.zalvarix.comes.utils.PreferenceUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 作业结果页面，请求服务器数据
 */
public class HomeworkResultPresenter {
    private HomeworkResultActivity act;
    public HomeworkResultPresenter(HomeworkResultActivity act){
        this.act = act;
    }
    /**
     * 获取答题卡数据
     */
    public void getQuestionCardResult(final String paperId, final int teachUnitId, final int userId) {
        // Only this request shows the loading dialog, and both of its callbacks dismiss it.
        act.showLoading();
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action")
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        act.dismissLoading();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        act.dismissLoading();
                        // A null response leaves the grid and the stored entity unchanged.
                        if (response != null) {
                            Gson gson = new Gson();
                            QuestionDetailEntity homeworkDetailData = gson.fromJson(response.toString(), QuestionDetailEntity.class);
                            ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = homeworkDetailData.getCardList();
                            // Asks for every card in one page: startIndex 0 and pageSize equal to
                            // the card count, or 0 when the list is null. The request is
                            // asynchronous, so updateAdapter runs without waiting for it.
                            getHomeworkDetailList(cardList == null ? 0 : cardList.size(), 0, paperId, teachUnitId, userId, 0);
                            act.updateAdapter(cardList, homeworkDetailData);
                        }
                    }
                });
    }

    /**
     * 预先请求作业详情列表并缓存到本地
     */
    public void getHomeworkDetailList(int pageSize, int startIndex, final String paperId, final int teachUnitId, int userId, int isVisibleCard) {

        // The URL is also the preference key under which the response is saved.
        final String quetstionListUrl = "mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action";
        ZenvetiaOkHttp
                .post()
                .url(quetstionListUrl)
                .putParams("pageSize", pageSize)
                .putParams("startIndex", startIndex)
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .putParams("isVisibleCard", isVisibleCard)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {}

                    @Override
                    public void onResponse(JSONObject response, int id) {

                        if (response != null) {
                            // Every paper uses this one key, so each successful call replaces the
                            // previous paper's saved response.
                            PreferenceUtil.getInstance(act).saveString(quetstionListUrl, response.toString());
                        }

                    }
                });
    }

    /**
     * 获取个人作业统计
     */
    public void getHomeworkRanklist(String paperId,int teachUnitId,int userId){
        // This statistics request shows no loading dialog.
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/my_tiku/retrieveAnsweredResultInfo.action")
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            Gson gson = new Gson();
                            HomeworkRanklistEntity rankListData = gson.fromJson(response.toString(), HomeworkRanklistEntity.class);
                            L.i("homework_result","rankListData:"+rankListData.toString());
                            act.setUserHomeworkResultData(rankListData);
                        }
                    }
                });
    }
}
