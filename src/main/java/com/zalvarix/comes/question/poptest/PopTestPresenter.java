/*
 * Loads pop-test questions and quiz lists from TKRepository, choosing the live or the playback
 * endpoint, and submits answers. Each request runs through the AsynThread transformer, and its
 * subscription is registered with addSubscription. Results reach PopTestView only while a view is
 * attached. A failed load hands the view a null list, and a failed submit hands it an RxException.
 * The recordId field is written when a question load succeeds and read by submitAnswer, so a load
 * should finish before answers are submitted.
 */
package com.zalvarix.comes.question.poptest;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.question.model.SubmitAnswerModel;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

class PopTestPresenter extends BaseMvpPresenter<PopTestView> {

    /**
     * Record that submitAnswer sends. It stays 0 until a question load succeeds while a view is
     * attached.
     */
    private int recordId;
    private TKRepository tkRepository = new TKRepository();

    /**
     * An id of 0 means the record id comes from the server response, and any other id overrides
     * it. For example, id=0 with model.getRecordId()=57 gives 57, while id=12 gives 12 whatever
     * the response holds.
     */
    void getQuestionList(boolean isLive, int homeworkId, int pageNo, int pageSize, int id,boolean isStart) {
        if (isLive) {
            addSubscription(tkRepository.getLiveQuestions(homeworkId, pageNo, pageSize)
                    .compose(new AsynThread<>())
                    .subscribe(model -> {
                                // recordId is assigned inside ifViewAttached, so a response that
                                // arrives after the view detaches leaves the field unchanged.
                                ifViewAttached(view -> {
                                    if (id == 0) {
                                        recordId = model.getRecordId();
                                    } else {
                                        recordId = id;
                                    }
                                    // Only the live path honours isStart, and it signals the start
                                    // before the questions are delivered.
                                    if(isStart) {
                                        view.suiTangKaoStart();
                                    }
                                    view.setQusetions(model.getQuestionList(), homeworkId, pageNo, pageSize, recordId);
                                });
                            },
                            e -> {
                                ifViewAttached(view -> {
                                    // On failure the caller's id is passed on, not the recordId
                                    // field, and the null list marks the failure.
                                    view.setQusetions(null, homeworkId, pageNo, pageSize, id);
                                });
                            }));
        } else {
            // On the playback path isStart is ignored and suiTangKaoStart is never called.
            addSubscription(tkRepository.getHomeWorkQuestionListOld(homeworkId, pageNo, pageSize)
                    .compose(new AsynThread<>())
                    .subscribe(model -> {
                                ifViewAttached(view -> {
                                    if (id == 0) {
                                        recordId = model.getRecordId();
                                    } else {
                                        recordId = id;
                                    }
                                    view.setQusetions(model.getQuestionList(), homeworkId, pageNo, pageSize, recordId);
                                });
                            },
                            e -> {
                                ifViewAttached(view -> {
                                    view.setQusetions(null, homeworkId, pageNo, pageSize, id);
                                });
                            }));
        }

    }

    /**
     * isLive selects the quiz-list source. status is sent only to the playback endpoint, and the
     * two responses expose their lists through different getters.
     */
    void getHomeWorkList(boolean isLive, int pageNo, int pageSize, int status) {
        if (isLive) {
            addSubscription(tkRepository.getPopTestLiveList(pageNo, pageSize)
                    .compose(new AsynThread<>())
                    .subscribe(model -> {
                                ifViewAttached(view -> {
                                    view.setHomeWorks(model.getQuizPapers());
                                });
                            },
                            e -> {
                                ifViewAttached(view -> {
                                    // A null list tells the view that loading failed.
                                    view.setHomeWorks(null);
                                });
                            }));
        } else {
            addSubscription(tkRepository.getHomeWorkPlayBackList(pageNo, pageSize,status)
                    .compose(new AsynThread<>())
                    .subscribe(model -> {
                                ifViewAttached(view -> {
                                    view.setHomeWorks(model.getQuizzesPaperList());
                                });
                            },
                            e -> {
                                ifViewAttached(view -> {
                                    view.setHomeWorks(null);
                                });
                            }));
        }

    }

    /**
     * Submits against recordId from the last successful question load. On success, submitSuccess
     * gets the field's value as read when the response arrives.
     */
    void submitAnswer(Integer homeworkId, List<SubmitAnswerModel> answerList) {
        addSubscription(tkRepository.submitHomeworkOld(homeworkId, recordId, answerList)
                .compose(new AsynThread<>())
                .subscribe(result -> {
                            ifViewAttached(view -> {
                                view.submitSuccess(recordId);
                            });
                        },
                        e -> {
                            ifViewAttached(view -> {
                                // Wraps the raw throwable so the view receives an RxException.
                                RxException exception = RxException.create(e);
                                view.showException(exception);
                            });
                        }));
    }

}
