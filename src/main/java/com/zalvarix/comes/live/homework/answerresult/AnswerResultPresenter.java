/*
 * Loads one answer-result record for a student and pushes it into the view. On success it hides
 * the error layout and sets the time, total, score and question list; on any error it shows the
 * error layout. Both callbacks go through ifViewAttached, and the subscription is passed to
 * addSubscription.
 */
package com.zalvarix.comes.live.homework.answerresult;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerResultPresenter extends BaseMvpPresenter<AnswerResultView> {
    TKRepository tkRepository = new TKRepository();

    public void getData(int stuId, int recordId) {
        addSubscription(tkRepository.getAnswerResult(stuId, recordId)
                .compose(new AsynThread<>())
                .subscribe(model -> {
                    ifViewAttached(view -> {
                        view.hideError();
                        view.setTime(model.answerTime);
                        // paperScore fills the total label and totalScore fills the gained score.
                        view.setScoreAll(String.valueOf(model.paperScore));
                        view.setScoreGet(String.valueOf(model.totalScore));
                        view.setAnswerResultList(model.studentAnswerInfo);
                    });
                }, throwable -> {
                    ifViewAttached(view -> {
                        view.showError();
                    });
                }));
    }
}
