/*
 * Loads one real paper's questions and submits its answers through tkRepository, with both calls
 * composed with AsynThread and registered through addSubscription. Loading stores the server's
 * recordId, which submitAnswer later sends. Submitting before a successful load therefore sends
 * the default 0.
 */
package com.zalvarix.comes.question.real;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zalvarix.comes.question.base.QuestionBasePresenter;
import com.zalvarix.comes.question.base.cache.CacheAnswerUtils;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.CommonQuestionNetModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

public class RealQuestionPresenter extends QuestionBasePresenter<RealQuestionView> {
    private int recordId;

    /**
     * The caller's recordId arrives here as homeworkId.
     */
    void getQuestionList(Context context, int homeworkId, int stuId, String mPaperCode, String statusCode) {
        addSubscription(tkRepository.getRealQuestionList(homeworkId, stuId, mPaperCode, statusCode)
                .compose(new AsynThread<>())
                .subscribe(response -> {
                    JSONObject jsonObject = JSONHelper.fromJson(response, JSONObject.class);
                    int rs = jsonObject.getIntValue("rs");
                    // rs 1 means questions to answer and -1 means a finished record. Any other
                    // value, like a failed request, reaches the view as a null list.
                    if (rs == 1 || rs == -1) {
                        CommonQuestionNetModel headIndexModel = JSONHelper.fromJson(jsonObject.getString("resultMessage"), CommonQuestionNetModel.class);
                        if (rs == -1) {//已经完成刷题结果
                            ifViewAttached(it -> it.goAnswerResultFirst(headIndexModel.getRecordId()));
                            return;
                        }
                        // The recordId is saved before the cache check so that submitAnswer can
                        // use it whichever list ends up shown.
                        this.recordId = headIndexModel.getRecordId();
                        if (context != null) {
                            // This key must match RealQuestionFragment.getCacheKey. Cached answers
                            // win only when the cached list holds as many questions as the
                            // server's: 20 cached against 20 served restores the cache, while 19
                            // against 20 falls back to the server list.
                            String answerJson = CacheAnswerUtils.getCache(context, "question_cache_real_" + AccountHelper.getInstance().getStuId() + "_" + mPaperCode);
                            if (!TextUtils.isEmpty(answerJson)) {
                                List<CommonQuestionModel> questions = JSONHelper.fromJson(answerJson, new TypeReference<List<CommonQuestionModel>>() {
                                }.getType());
                                if (questions != null && headIndexModel.getQuestionList() != null && questions.size() == headIndexModel.getQuestionList().size()) {
                                    ifViewAttached(it -> it.setQusetions(questions));
                                } else {
                                    ifViewAttached(it -> it.setQusetions(headIndexModel.getQuestionList()));
                                }
                            } else {
                                ifViewAttached(it -> it.setQusetions(headIndexModel.getQuestionList()));
                            }
                        } else {
                            ifViewAttached(it -> it.setQusetions(headIndexModel.getQuestionList()));

                        }
                    } else {
                        ifViewAttached(it -> it.setQusetions(null));
                    }
                }, throwable -> {
                    ifViewAttached(it -> it.setQusetions(null));
                }));
    }

    void submitAnswer(int studentId, List<SubmitAnswerModel> models) {
        addSubscription(tkRepository.submitRealQuestion(studentId, recordId, models)
                .compose(new AsynThread<>())
                .subscribe(response -> {
                    JSONObject jsonObject = JSONHelper.fromJson(response, JSONObject.class);
                    if (jsonObject.getIntValue("rs") == 1) {
                        ifViewAttached(it -> it.submitSuccess(recordId));
                    } else {
                        // Throwing inside the success consumer hands the error to the consumer
                        // below. A rejected submission is therefore shown through showException
                        // like a network error, with rsdesp as its message.
                        throw RxException.createByZenvetia("0", jsonObject.getString("rsdesp"));
                    }
                }, throwable -> {
                    ifViewAttached(it -> it.showException(RxException.create(throwable)));
                }));
    }
}
