/*
 * Loads the result for the current student and the stored record id off the main thread. It pushes
 * each field into the view, or shows the error state on failure.
 */
package com.zalvarix.comes.question.homework.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBasePresenter;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerResultHomeWorkPresenter extends AnswerResultBasePresenter<AnswerResultHomeWorkView> {

    /**
     * Must be set through setRequestData before getData runs; otherwise the request uses 0.
     */
    int recordId;


    @Override
    public void getData() {
        addSubscription(tkRepository.getAnswerResult(AccountHelper.getInstance().getStuId(), recordId)
                .compose(new AsynThread<>())
                .subscribe(answerresultModel -> ifViewAttached(view -> {
                    view.hideError();
                    view.setTime(answerresultModel.getAnswerTime());
                    view.setScoreAll(String.valueOf(answerresultModel.getPaperScore()));
                    view.setScoreGet(String.valueOf(answerresultModel.getTotalScore()));
                    // A paper score of 0 reports 0% instead of dividing by zero; otherwise it is
                    // total times 100 over paper score, e.g. 45 of 60 gives 75.
                    if (answerresultModel.getPaperScore() == 0) {
                        view.setScorePercentage(0);
                    } else {
                        view.setScorePercentage(answerresultModel.getTotalScore() * 100 / answerresultModel.getPaperScore());
                    }
                    view.setAnswerResultList(answerresultModel.getStudentAnswerInfo());


                }), throwable -> ifViewAttached(AnswerResultBaseView::showError)));

    }


    public void setRequestData(int recordId) {
        this.recordId = recordId;
    }
}
