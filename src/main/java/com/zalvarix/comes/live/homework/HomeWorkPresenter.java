/*
 * Loads homework papers and their questions through TKRepository and submits answers, delivering
 * each result to an attached HomeWorkView on the thread AsynThread switches to. Each request is
 * registered with addSubscription, and success and failure both reach the view only if it is still
 * attached. The record id that getQuestionList keeps is the one submitAnswer sends, so questions
 * must be loaded before answers are submitted.
 */
package com.zalvarix.comes.live.homework;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

public class HomeWorkPresenter extends BaseMvpPresenter<HomeWorkView> {

    /**
     * Record id shared between getQuestionList and submitAnswer; it stays 0 until a question load
     * succeeds while a view is attached, because it is only assigned inside the attached-view
     * callback.
     */
    private int recordId;

    private TKRepository tkRepository = new TKRepository();

    public void getHomeWorkList(int liveId, int stuId, int studyId) {
        addSubscription(tkRepository.getHomeWorkList(
                liveId, stuId, studyId)
                .compose(new AsynThread<>())
                .subscribe(modle -> {
                            ifViewAttached(view -> {
                                view.setHomeworks(modle.quizzesPaperList);
                            });
                        }
                        , e -> {
                            // On failure the view receives null instead of a list, so setHomeworks
                            // must cope with a null argument.
                            ifViewAttached(view -> {
                                view.setHomeworks(null);
                            });
                        }));
    }

    public void getQuestionList(int liveId, int stuId, int quizId, int recordId) {
        addSubscription(tkRepository.getQuestions(
                liveId, stuId, quizId)
                .compose(new AsynThread<>())
                .subscribe(modle -> {
                            ifViewAttached(view -> {
                                // a record id of 0 means a new record, so the server's id is used
                                if (recordId == 0)
                                    this.recordId = modle.recordId;
                                else
                                    this.recordId = recordId;
                                view.setQusetions(modle.questionList, liveId, stuId, quizId, this.recordId);
                            });
                        }
                        , e -> {
                            ifViewAttached(view -> {
                                view.setQusetions(null, liveId, stuId, quizId, recordId);
                            });
                        }));
    }

    public void submitAnswer(Integer quizId , List<SubmitAnswerModle> submitAnswers) {
        // Sends the stored recordId rather than a parameter, e.g. after getQuestionList was called
        // with 0 and the server returned 42, the answers are submitted under 42.
        addSubscription(tkRepository.submitHomework(quizId,recordId,submitAnswers)
                .compose(new AsynThread<>())
                .subscribe(s -> {
                    ifViewAttached(view -> {
                        view.submitSuccess(recordId);
                    });
            },e ->{
                ifViewAttached(view -> {
                    view.showException(RxException.create(e));
                });
            }));
    }

}
