/*
 * Sends the network requests behind the homework dialog and passes results to the dialog or to a
 * listener. getHomeWorkList loads a course's work list and hands the parsed entries to the dialog.
 * Question details take two requests: getHomeworkDetailCardList parses the card list into the
 * detailEntity field and then calls getHomeworkDetailList with the card count as page size. When
 * that second request answers, its raw response is cached and the listener receives the stored
 * entity. The callbacks run after the requests finish, so detailEntity is state shared between
 * them.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CourseHomeWorkIdEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.ToastManager;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.course.ui.vip.homework.HomeworkDetailListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkDialogPresenter {
    private Activity act;
    private HomeworkDetailListener listener;
    private HomeworkDialog dialog;
    /**
     * Written by the card-list response and read later by the detail response; it is the object
     * the listener receives.
     */
    private QuestionDetailEntity detailEntity;
    public HomeworkDialogPresenter(Activity act, HomeworkDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }
    //拉取题目详情
    public void getHomeworkDetailCardList(final String paperId, final int teachUnitId, final String userId){
        // This first request sends no paging fields; it is only used to learn how many question
        // cards the paper has.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action")
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .build().execute(new JSONObjectCallback() {
            // A failure opens nothing and tells the user.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastManager.showText(act, "请检查网络连接");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null != response){
                    Gson gson = new Gson();
                    detailEntity = gson.fromJson(response.toString(), QuestionDetailEntity.class);
                    if (detailEntity != null){
                        ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = detailEntity.getCardList();
                        // The card count becomes the page size, with start index 0, so every
                        // question arrives in one page: for example 12 cards give pageSize 12 and
                        // startIndex 0. With no cards the page size is 0.
                        int cardSize = cardList == null ? 0 : cardList.size();
                        getHomeworkDetailList(cardSize, 0,paperId, teachUnitId, userId,0);
                    }
                }
            }
        });
    }
    //拉取题目详情数据
    public void getHomeworkDetailList(int pageSize, int startIndex, final String paperId, final int teachUnitId, final String userId, int isVisibleCard){
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action")
                .putParams("pageSize", pageSize)
                .putParams("startIndex", startIndex)
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .putParams("isVisibleCard", isVisibleCard)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("HomeworkDialog", "getHomeworkDetailList" + e.toString());
                ToastManager.showText(act, "请检查网络连接");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null != response && act != null){
                    // The raw response is cached in preferences under the endpoint path, replacing
                    // whatever an earlier paper stored under that key.
                    PreferenceUtil.getInstance(act).saveString("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action", response.toString());
                    // The listener gets the entity parsed from the card-list request, along with
                    // the paper and unit ids; this response is only cached.
                    listener.setResult(detailEntity, paperId, teachUnitId);
                }
            }
        });
    }
    //拉取做题列表

    public void getHomeWorkList(CourseEntity entity, String userId){
        // A null course sends no request, so the dialog keeps whatever list it already shows.
        if (null == entity){
            return ;
        }
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveClassWorkList.action")
                .putParams("userId",userId)
                .putParams("teachUnitId",entity.getCourseId())
                .putParams("homeworkId",entity.getHomeWorkId())
                .build().execute(new JSONArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed list load is only logged; unlike the detail requests, the user sees no
                // message.
                Log.d("HomeworkDialog", "getHomeWorkList" + e.toString());

            }

            @Override
            public void onResponse(JSONArray response, int id) {
                Log.d("HomeworkDialog", "getHomeWorkList : " + response);

                if (response != null){
                    List<CourseHomeWorkIdEntity> courseHomeWorkIdEntities = CourseHomeWorkIdEntity.parseJsonArray(response);
                    // The parsed entries are handed to the dialog through setAdapter.
                    dialog.setAdapter(courseHomeWorkIdEntities);
                }
            }
        });

    }

    /**
     * Supplies the listener for detail results, so it has to be set before a getHomeworkDetailList
     * response comes back.
     */
    public void setListener(HomeworkDetailListener listener) {
        this.listener = listener;
    }
}
