/*
 * Loads and submits a knowledge-point exercise through tkRepository, running each request through
 * AsynThread and pushing results to the attached view. getQuestionList stores the server's
 * recordId and prefers a locally cached answer list when its size matches the server list.
 * submitAnswer sends that recordId back, so submitting before any list has loaded sends the
 * field's default of 0.
 */
package com.zalvarix.comes.question.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zalvarix.comes.question.base.QuestionBasePresenter;
import com.zalvarix.comes.question.base.cache.CacheAnswerUtils;
import com.zalvarix.comes.question.knowledge.model.KnowledgeQuestionAnswerModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

public class KnowledgeQuestionPresenter extends QuestionBasePresenter<KnowledgeQuestionView> {
    /**
     * Written by each successful getQuestionList and read by submitAnswer and its success
     * callback.
     */
    private int recordId;


    void getQuestionList(Context context, int stuId, int lastLevelNodeId, int resetFlag) {
        addSubscription(tkRepository.getLastNodeQuestions(stuId, lastLevelNodeId, resetFlag)
                .compose(new AsynThread<>())
                .subscribe(lastNodeQuestions -> {
                    recordId = lastNodeQuestions.getRecordId();
                    // The key repeats the fragment's getCacheKey format. It uses the current
                    // account's student id, not the stuId argument.
                    String cache = CacheAnswerUtils.getCache(context, "question_cache_knowledge_" + AccountHelper.getInstance().getStuId() + "_" + lastLevelNodeId);
                    if (!TextUtils.isEmpty(cache)) {
                        List<KnowledgeQuestionAnswerModel> questionAnswerModels = JSONHelper.fromJson(cache, new TypeReference<List<KnowledgeQuestionAnswerModel>>() {
                        }.getType());
                        // Cached answers are reused only when their count equals the server's. For
                        // example, 10 cached against 12 served falls back to the fresh list, as
                        // does a null parse result or a null server list.
                        if (questionAnswerModels != null && lastNodeQuestions.getQuestionList() != null && questionAnswerModels.size() == lastNodeQuestions.getQuestionList().size()) {
                            ifViewAttached(view -> view.setQusetions(questionAnswerModels));
                        } else {
                            ifViewAttached(view -> view.setQusetions(lastNodeQuestions.getQuestionList()));
                        }
                    } else {
                        ifViewAttached(view -> view.setQusetions(lastNodeQuestions.getQuestionList()));
                    }
                }, (java.lang.Throwable throwable) -> {
                    // On any load failure the view receives null questions.
                    ifViewAttached(view -> view.setQusetions(null));
                })
        );
    }

    void submitAnswer(int stuId, int lastLevelNodeId, List<SubmitAnswerModel> items) {
        addSubscription(tkRepository.submitExerciseComplete(stuId, lastLevelNodeId, recordId, items)
                .compose(new AsynThread<>())
                .subscribe(jsonInteger -> {
                    // Any rs other than 1 is thrown inside the success callback. RxJava routes
                    // that throw to the error callback, which shows rsdesp through showException
                    // instead of reporting success.
                    JSONObject jsonObject = JSONHelper.fromJson(jsonInteger, JSONObject.class);
                    int rs = jsonObject.getIntValue("rs");
                    if (rs != 1) {
                        throw RxException.createByZenvetia("0", jsonObject.getString("rsdesp"));
                    }
                    ifViewAttached(view -> view.submitSuccess(recordId));
                }, (java.lang.Throwable throwable) -> {
                    ifViewAttached(view -> view.showException(RxException.create(throwable)));
                })
        );
    }
}
