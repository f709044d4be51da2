/*
 * Loads one test result and pushes it into the view. getData requests it from TKRepository through
 * getAnswerResultOld and applies the AsynThread transformer. On success it hides the error and
 * sets the time, the scores and the question list; on failure it shows the error. Both branches
 * act only while a view is attached.
 */
package com.zalvarix.comes.question.poptest.answerresult;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerResultPresenter extends BaseMvpPresenter<AnswerResultView> {

    private TKRepository tkRepository = new TKRepository();

    AnswerResultPresenter() {
    }

    public void getData(int stuId, int recordId) {
        addSubscription(tkRepository.getAnswerResultOld(stuId, recordId)
                .compose(new AsynThread<>())
                .subscribe(model -> ifViewAttached(view -> {
                    view.hideError();
                    view.setTime(model.getAnswerTime());
                    view.setScoreAll(String.valueOf(model.getPaperScore()));
                    view.setScoreGet(String.valueOf(model.getTotalScore()));
                    view.setAnswerResultList(model.getStudentAnswerInfo());
                }), throwable -> ifViewAttached(AnswerResultView::showError)));
    }
}
