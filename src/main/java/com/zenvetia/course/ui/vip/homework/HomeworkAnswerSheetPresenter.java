/*
 * Sends the answer sheet's two network requests and reports their outcome to
 * HomeworkAnswerSheetActivity. getQuestionCardResult posts the paper, teach unit and user ids,
 * parses the JSON reply with Gson into a QuestionDetailEntity, and passes its card list first to
 * setTvHandHomework and then to updateAdapter. handInHomework posts only the last question's
 * answer from the local entity, together with the elapsed time. A non-empty reply sends the
 * activity to the result screen, and a failure shows a toast.
 */
package com.zenvetia.course.ui.vip.homework;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.L;
import com.zenvetia.core.utils.ToastManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeworkAnswerSheetPresenter {
    private HomeworkAnswerSheetActivity act;

    public HomeworkAnswerSheetPresenter(HomeworkAnswerSheetActivity act) {
        this.act = act;
    }

    public void getQuestionCardResult(String paperId, int teachUnitId, int userId) {

        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action")
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("userId", userId)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the base callback runs on failure; the activity gets no signal, so the grid
                // stays empty and the button keeps its state.
                super.onError(call, e, id);

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null reply or a JSON object with no keys is dropped the same way.
                if (response != null && response.length() >= 1) {

                    Gson gson = new Gson();
                    QuestionDetailEntity homeworkDetailData = gson.fromJson(response.toString(), QuestionDetailEntity.class);
                    ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = homeworkDetailData.getCardList();
                    L.i("febmaple","mycardList:" + cardList.toString());
                    // The button state is set before the grid is refreshed; both use the same
                    // list.
                    act.setTvHandHomework(cardList);
                    act.updateAdapter(cardList, homeworkDetailData);

                }
            }
        });
    }

    public void handInHomework(String paperId, int teachUnitId, int userId,
                               QuestionDetailEntity lastQuestionEntity, int timeSpan) {
        // With no local entity, nothing is sent and the activity gets no callback.
        if (null != lastQuestionEntity) {

            // Only the final question in the local list is submitted.
            QuestionDetailEntity.QuestionListEntity questionListEntity =
                    lastQuestionEntity.getQuestionList().get(lastQuestionEntity.getQuestionList().size() - 1);

            ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/confirmMyAnswer")
                    .putParams("userId", userId)
                    .putParams("questionId", String.valueOf(questionListEntity.getQuestionId()))
                    .putParams("typeCode", "WORK")
                    .putParams("answerTime", timeSpan)
                    .putParams("userPaperId", String.valueOf(questionListEntity.getUserPaperId()))
                    .putParams("userQuestionId", String.valueOf(questionListEntity.getUserQuestionId()))
                    .putParams("questionResult", questionListEntity.getQuestionResult())
                    .putParams("channelSource", "CS_APP_ANDROID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (act != null) {
                                ToastManager.showText(act, "提交作业失败");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any non-empty body counts as success; its content is not read.
                            if (response != null && response.length() >= 1) {
                                if (act != null) {
                                    act.jumpHomeworkResult();
                                }
                            }
                        }
                    });
        }

    }
}
