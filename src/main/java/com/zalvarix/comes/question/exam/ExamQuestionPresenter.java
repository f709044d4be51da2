/*
 * Loads an exam paper and submits its answers through tkRepository, reporting to the attached
 * ExamQuestionView. getQuestionList reads the rs field of the JSON reply. With rs 1 it shows the
 * questions, preferring a cached draft when its size matches the server list. With rs -1 it sends
 * the view to the result screen. Any other value, or an error, passes null. The record id from an
 * rs 1 load is kept in a field that submitAnswer uses, so such a load must come first or the
 * submission carries 0.
 */
package com.zalvarix.comes.question.exam;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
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

public class ExamQuestionPresenter extends QuestionBasePresenter<ExamQuestionView> {
 /**
  * Set only by a load that returns rs 1, and 0 until then.
  */
 private int recordId;
    @SuppressWarnings("unchecked")
    void getQuestionList(Context context,int recordId, int stuId, String paperCode,String statusCode) {
        addSubscription(
                tkRepository.getExamQuestionList(recordId,stuId,paperCode,statusCode).compose(new AsynThread<>())
                        .subscribe(
                                result -> {
                                    JSONObject object = JSONHelper.fromJson(result, JSONObject.class);
                                    int rs = object.getIntValue("rs");
                                    // Both codes carry a resultMessage, because rs -1 also needs
                                    // the record id from it.
                                    if (rs == 1||rs==-1) {
                                        CommonQuestionNetModel model = JSONHelper.fromJson(object.getString("resultMessage"), CommonQuestionNetModel.class);
                                        if (rs==-1){
                                            ifViewAttached(view -> {
                                                view.goAnswerResultFirst(model.getRecordId());
                                            });
                                            return;
                                        }
                                        // Qualified because the method's recordId parameter hides
                                        // the field. The server's record id replaces the one
                                        // passed in.
                                        ExamQuestionPresenter.this.recordId =model.getRecordId();
                                        if (context!=null) {
                                            // Same key format as the fragment's getCacheKey:
                                            // question_cache_exam_<stuId>_<paperCode>.
                                            String cacheString = CacheAnswerUtils.getCache(context, "question_cache_exam_" + AccountHelper.getInstance().getStuId()+"_"+paperCode);
                                            if (!TextUtils.isEmpty(cacheString)) {
                                                List<CommonQuestionModel> models = (List<CommonQuestionModel>) JSONHelper.fromJson(cacheString, new ExamQuestionListType().getType());
                                                // The cached list is used only when it parses and
                                                // has as many questions as the server list. With 10
                                                // cached and 12 from the server, the server list is
                                                // shown. Only sizes are compared, not the questions
                                                // themselves.
                                                if (models != null && model.getQuestionList() != null && models.size() == model.getQuestionList().size()) {
                                                    ifViewAttached(myView -> {
                                                        myView.setQusetions(models);
                                                    });
                                                }else {
                                                    ifViewAttached(myView -> {
                                                        myView.setQusetions(model.getQuestionList());
                                                    });
                                                }
                                            }else {
                                                ifViewAttached(myView -> {
                                                    myView.setQusetions(model.getQuestionList());
                                                });
                                            }
                                        }else {
                                            // Without a context the cache cannot be read, so the
                                            // server list is shown.
                                            ifViewAttached(myView -> {
                                                myView.setQusetions(model.getQuestionList());
                                            });
                                        }


                                    } else {
                                        ifViewAttached(myView -> {
                                            // A null list is passed both for other rs values and
                                            // for request errors.
                                            myView.setQusetions(null);
                                        });
                                    }
                                },
                                e -> {
                                    ifViewAttached(myView -> {
                                        myView.setQusetions(null);
                                    });
                                }
                        )
        );
    }

    /**
     * Submits under the stored recordId rather than one given by the caller.
     */
    void submitAnswer(int stuId, List<SubmitAnswerModel> models) {
        addSubscription(
                tkRepository.submitExamQuestion(stuId,recordId,models).compose(new AsynThread<>())
                        .subscribe(
                                result->{
                            JSONObject object=JSONHelper.fromJson(result,JSONObject.class);
                            int rs = object.getIntValue("rs");
                            // Any rs other than 1 is thrown as an RxException carrying rsdesp, so
                            // submitSuccess is reached only for rs 1.
                            if (rs != 1) {
                                throw RxException.createByZenvetia("0", object.getString("rsdesp"));
                            }
                            ifViewAttached(myView->{
                                myView.submitSuccess(recordId);
                            });
                                },
                                e -> ifViewAttached(myView -> {
                            // Errors are wrapped by RxException.create before reaching the view.
                            myView.showException(RxException.create(e));
                        })
                        )
        );
    }


}
